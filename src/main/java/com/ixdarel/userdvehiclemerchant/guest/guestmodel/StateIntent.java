package com.ixdarel.userdvehiclemerchant.guest.guestmodel;

/**
 * 意向的字典项：与 State 同样是编码 dbcode、名称 dbname
 */
public class StateIntent extends State {
}
