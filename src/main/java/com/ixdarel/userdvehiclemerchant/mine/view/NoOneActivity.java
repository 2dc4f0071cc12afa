/*
 * Shows two ButterKnife-bound ListViews. The car list gets four default-constructed
 * CompetingCarInfo entries through CarAdapter, and the company list gets three through
 * CompanyAdapter. Each list's height is set from its children after its adapter is attached.
 */
package com.ixdarel.userdvehiclemerchant.mine.view;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdarel.userdvehiclemerchant.R;
import com.ixdarel.userdvehiclemerchant.intimeauction.showdetail.AuctionModel;
import com.ixdarel.userdvehiclemerchant.mine.adapter.CarAdapter;
import com.ixdarel.userdvehiclemerchant.mine.adapter.CompanyAdapter;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompanyInfo;
import com.ixdarel.userdvehiclemerchant.mine.bean.CompetingCarInfo;
import com.ixdarel.userdvehiclemerchant.subcriber.SubcriberActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：没人出价</p>
 */
public class NoOneActivity extends SubcriberActivity {
    private CarAdapter carAdapter;
    private CompanyAdapter comAdapter;
    private List<CompetingCarInfo> listCarData;
    private List<CompetingCarInfo> companyList;
    //没人要的车辆列表
    @BindView(R.id.list_car)
    ListView listCar;
    //竞拍详情数据显示
    @BindView(R.id.list_company)
    ListView listCompany;
    @Override
    protected void onNewInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_no_one);
        // Binding must come after setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        initTitle("我参与的竞拍",true,this);
        listCarData=new ArrayList<>();
        listCarData.add(new CompetingCarInfo());
        listCarData.add(new CompetingCarInfo());
        listCarData.add(new CompetingCarInfo());
        listCarData.add(new CompetingCarInfo());
        // The mode argument 1 is passed as given, along with empty CompanyInfo and AuctionModel
        // lists.
        carAdapter=new CarAdapter(this,listCarData,1,new ArrayList<CompanyInfo>(),new ArrayList<AuctionModel>());
        listCar.setAdapter(carAdapter);
        // Called only after setAdapter, so the rows it measures come from the adapter just
        // attached.
        setListViewHeightBasedOnChildren(listCar);

        companyList=new ArrayList<>();
        companyList.add(new CompetingCarInfo());
        companyList.add(new CompetingCarInfo());
        companyList.add(new CompetingCarInfo());
        comAdapter=new CompanyAdapter(this,companyList);
        listCompany.setAdapter(comAdapter);
        setListViewHeightBasedOnChildren(listCompany);
    }

}
