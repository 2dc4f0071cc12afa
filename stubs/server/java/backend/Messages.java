package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息区域的数据：发给商户的通知，按类型（1 车辆，2 客户，3 拍卖）分，各有已读状态。
 * 消息由后台产生，app 只读和标记已读；测试用 add 放进来。
 */
public class Messages {

    public static final String CAR = "1";
    public static final String CUST = "2";
    public static final String PART = "3";

    public static class Message {
        public String messid;
        /** 收消息的商户（登录实体里的 userid / f_mcid） */
        public String mcid;
        /** 1 车辆，2 客户，3 拍卖 */
        public String type;
        public boolean read;
        /** 产生时间（毫秒） */
        public long createTime = System.currentTimeMillis();
        /**
         * 列表行里的其余字段，按 MsgActivity 读的名字：车辆 f_carname、f_plate_number、f_statusname、f_dvid、
         * f_status、f_source、f_maintenancestat、f_typerelateid；客户 f_orderman、f_orderstatu、f_getinfo、f_seid；
         * 拍卖 type（8、9 为拍卖车辆）、f_paimstatus、f_typerelateid（车辆 id）、f_org_id（拍卖市场 id）
         */
        public final Map<String, String> fields = new LinkedHashMap<>();

        /** 列表里的一行 */
        public JSONObject row() {
            JSONObject r = new JSONObject(true);
            r.putAll(fields);
            r.put("f_messid", messid);
            r.put("f_createtime", String.valueOf(createTime));
            r.put("isread", read ? "1" : "0");
            return r;
        }
    }

    private final Store mStore;
    /** f_messid -> 消息，按产生先后 */
    public final Map<String, Message> messages = new LinkedHashMap<>();

    public Messages(Store store) {
        mStore = store;
    }

    /** 给商户发一条 type 类的未读消息 */
    public Message add(String mcid, String type, Map<String, String> fields) {
        Message m = new Message();
        m.messid = "MS" + mStore.nextId();
        m.mcid = mcid;
        m.type = type;
        m.fields.putAll(fields);
        messages.put(m.messid, m);
        return m;
    }

    /** 商户 type 类的消息，新的在前 */
    public List<Message> of(String mcid, String type) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages.values()) {
            if (m.mcid.equals(mcid) && m.type.equals(type)) {
                list.add(0, m);
            }
        }
        return list;
    }

    public int unread(String mcid, String type) {
        int n = 0;
        for (Message m : of(mcid, type)) {
            if (!m.read) {
                n++;
            }
        }
        return n;
    }
}
