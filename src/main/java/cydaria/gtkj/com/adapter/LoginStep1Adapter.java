/*
 * Binds each LoginCompanyInfo to an item_login_step1 row that shows only the company name.
 */
package cydaria.gtkj.com.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.bean.LoginCompanyInfo;

import java.util.List;

public class LoginStep1Adapter extends BaseViewAdapter<LoginCompanyInfo, BaseViewHolder> {


    public LoginStep1Adapter(List<LoginCompanyInfo> listBeans) {
        super(R.layout.item_login_step1, listBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginCompanyInfo item) {
        helper.setText(R.id.name, item.getCompanyName());
    }

}
