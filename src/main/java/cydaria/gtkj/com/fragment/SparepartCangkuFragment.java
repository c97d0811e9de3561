/*
 * Shows the storage places and stock quantities of one spare part. newInstance stores the part id
 * in the fragment arguments, and onCreateView binds the views and reads the id back.
 * onActivityCreated then calls init, which attaches the adapter and posts GetPartStorage with the
 * id. The response callback switches the layout to one of three states: an error view with retry,
 * an empty view, or a header row plus the list. The order matters because init needs both the
 * bound recyclerView and partId, and both are set in onCreateView.
 */
package cydaria.gtkj.com.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.application.BaseViewAdapter;
import cydaria.gtkj.com.application.MyApplication;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.bean.SparepartCangkuInfo;
import cydaria.gtkj.com.utils.MathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SparepartCangkuFragment extends BaseFragment{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_table)
    LinearLayout llTable;

    /**
     * Read from the "PartId" argument and sent to the server as a decimal string, so 42 goes out
     * as "42".
     */
    private int partId;

    private CangkuAdapter adapter;
    /**
     * The adapter is built over this initially empty list; a response later replaces the field,
     * but rows reach the adapter only through addData.
     */
    private List<SparepartCangkuInfo> data = new ArrayList<>();

    /**
     * The id travels in the arguments Bundle, so it is still there if the system recreates the
     * fragment.
     */
    public static SparepartCangkuFragment newInstance(int partId) {
        SparepartCangkuFragment fragment = new SparepartCangkuFragment();
        Bundle args = new Bundle();
        args.putInt("PartId",partId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sparepart_cangku, container, false);
        ButterKnife.bind(this, view);
        // The fragment must be created through newInstance, since this reads the argument
        // newInstance stored.
        partId = getArguments().getInt("PartId");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getMyActivity()));
        adapter = new CangkuAdapter(data);
        recyclerView.setAdapter(adapter);
        getDataOkHttp();
    }

    private void getDataOkHttp() {
        OkhttpManager.postAsyn(MyApplication.URL+ "GetPartStorage", new OkhttpManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                llTitle.setVisibility(View.GONE);
                llTable.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
                // On failure the header is hidden and the table stretched to fill its frame, so
                // the error view takes up the whole area. Tapping that view calls getDataOkHttp
                // again.
                adapter.setErrorView(recyclerView, view -> getDataOkHttp());
            }
            @Override
            public void onResponse(String response) {
                try {
                    Type jsonType = new TypeToken<Result<List<SparepartCangkuInfo>>>() {}.getType();
                    Result<List<SparepartCangkuInfo>> result = new Gson().fromJson(response, jsonType);
                    // A null resData or malformed JSON ends in the catch below, which only logs
                    // the error and leaves the layout unchanged.
                    data = result.getResData();
                    // With no storage rows, the header and the table border are dropped and the
                    // empty-view layout fills the frame.
                    if(data.size()==0){
                        llTitle.setVisibility(View.GONE);
                        llTable.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
                        llTable.setBackground(null);
                        adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
                    }else {
                        // With rows, the header is shown and the table wraps its content inside
                        // the bordered background.
                        llTitle.setVisibility(View.VISIBLE);
                        llTable.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
                        llTable.setBackground(getResources().getDrawable(R.drawable.text_border));
                        adapter.addData(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },new OkhttpManager.Param("PartId",partId+""));
    }
    /**
     * Each row shows the storage name, the quantity formatted by MathUtils.getStringDouble, and
     * the position.
     */
    public class CangkuAdapter extends BaseViewAdapter<SparepartCangkuInfo,BaseViewHolder>{
        public CangkuAdapter(List data) {
            super(R.layout.item_sparepart_cangku,data);
        }
        @Override
        protected void convert(final BaseViewHolder helper,final SparepartCangkuInfo item){
            helper.setText(R.id.tv_cangku,item.getStorage());
            helper.setText(R.id.tv_kucun, MathUtils.getStringDouble(item.getNum()));
            helper.setText(R.id.tv_place,item.getPosition());
        }
    }
}
