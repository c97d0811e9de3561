/*
 * Shows one purchase request as a list of typed rows, then loads the request's files from the
 * server and adds them. newInstance stores the PurchaseBean in the arguments, and onCreateView
 * binds the views and reads the bean back. onActivityCreated builds the adapter and the click
 * handler. It then fills the initial rows with an empty log list and starts the file request. The
 * response puts image and video URLs into the picture row and appends other files as attachment
 * rows, which open when tapped.
 */
package cydaria.gtkj.com.YckDocking.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.adapter.PurchaseDetail1YckAdapter;
import cydaria.gtkj.com.YckDocking.bean.AccessDetailBean;
import cydaria.gtkj.com.YckDocking.bean.PurchaseBean;
import cydaria.gtkj.com.YckDocking.bean.PurchasePicBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.application.BaseFragment;
import cydaria.gtkj.com.bean.Form1Multiple;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DateUtils;
import cydaria.gtkj.com.utils.MediaFileUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PurchaseDetail1YckFragment extends BaseFragment {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  /**
   * Created in onActivityCreated, so initData, listener and the network callback all depend on
   * that having run first.
   */
  private PurchaseDetail1YckAdapter adapter;
  private PurchaseBean info;

  /**
   * The bean goes under the key "FragmentInfo", which onCreateView reads back.
   */
  public static PurchaseDetail1YckFragment newInstance(PurchaseBean info) {
    PurchaseDetail1YckFragment fragment = new PurchaseDetail1YckFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("FragmentInfo", info);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_scroll_recyclerview, null);
    ButterKnife.bind(this, view);
    // getArguments is only set when the fragment comes from newInstance, so creating it any other
    // way fails here.
    info = (PurchaseBean) getArguments().getSerializable("FragmentInfo");
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    recyclerView.setLayoutManager(new MyLinearLayoutManager(getLifecycleActivity()));
    adapter = new PurchaseDetail1YckAdapter(new ArrayList<>());
    recyclerView.setAdapter(adapter);
    listener();

    // The log list is empty here, so no process section is built, but the picture row is created
    // for the response to fill in.
    initData(info, new ArrayList<>());
    // Asynchronous, so the order rows show before any files arrive.
    getPicDataOkHttp();
  }

  // Item types: 8 order header, 1 normal row, 7 picture row, 81 process title, 14 process entry, 15 attachment
  private void initData(PurchaseBean info, List<AccessDetailBean.LogBean> logList) {
    // Rows are built in display order. With no logs this gives 8 rows: the header, six normal rows
    // and the picture row at index 7.
    List<Form1Multiple> mLists = new ArrayList<>();
    String oderTile = StringUtils.getString(R.string.str_431);
    String orderNo = info.getOrderIndex();
    // The format receives the creator first and the creation date second, so str_914's
    // placeholders must follow that order.
    String oderTime = String.format(StringUtils.getString(R.string.str_914), info.getCreater(),
        DateUtils.getSimpleChangeDate(info.getCreatetime()));
    mLists.add(new Form1Multiple(8, oderTile, orderNo, oderTime));

    String ck = StringUtils.getString(R.string.f_ck);
    String ckbm = info.getCkName();
    mLists.add(new Form1Multiple(1, ck, ckbm));

    String bm = StringUtils.getString(R.string.f_sqbm);
    String bmName = info.getDepName();
    mLists.add(new Form1Multiple(1, bm, bmName));

    String type = StringUtils.getString(R.string.str_1690);
    String purType = info.getPurType();
    mLists.add(new Form1Multiple(1, type, purType));

    String sqr = StringUtils.getString(R.string.f_sqr);
    String sqrName = info.getSqr();
    mLists.add(new Form1Multiple(1, sqr, sqrName));

    String date = StringUtils.getString(R.string.str_1688);
    String dateTime = DateUtils.getYearTime(info.getReqDate());
    mLists.add(new Form1Multiple(1, date, dateTime));

    String bz = StringUtils.getString(R.string.f_bz);
    String bzName = info.getNote();
    mLists.add(new Form1Multiple(1, bz, bzName));


    String picName = StringUtils.getString(R.string.str_426);
    // The picture row starts with empty content and both flags false, and the file response later
    // sets its visibility and images.
    mLists.add(new Form1Multiple(7, picName, "", false, false));

    // Logs add a title row plus one row each, so three logs add four rows.
    if (!logList.isEmpty()) {
      String plan = StringUtils.getString(R.string.f_cljd);
      mLists.add(new Form1Multiple(81, plan, ""));

      for (AccessDetailBean.LogBean logBean : logList) {
        String name = logBean.getCreateUser();
        String content = logBean.getLogDesc();
        Form1Multiple multiple = new Form1Multiple(14, name, content);
        // Each log row carries its time in content2, beside the user in name and the description
        // in content.
        multiple.setContent2(DateUtils.getSimpleChangeDate(logBean.getLogTime()));
        mLists.add(multiple);
      }
    }
    // setNewData replaces the whole list, so calling it again would discard attachment rows
    // already appended.
    adapter.setNewData(mLists);
  }

  private void listener() {
    adapter.setOnItemClickListener((adapter1, view, position) -> {
      // Rapid repeat taps are ignored.
      if (ClickUtil.isFastClick()) return;
      Form1Multiple multiple = adapter.getData().get(position);
      switch (multiple.getItemType()) {
        // Only attachment rows react to a tap.
        case 15:
          // The regex matches a single backslash, so a path such as a\b.pdf is opened as a/b.pdf,
          // together with the file's name.
          ClickUtil.openFile(getLifecycleActivity(),
              MyTextUtils.getValue(multiple.getContent()).replaceAll("\\\\", "/"),
              MyTextUtils.getValue(multiple.getName()));
          break;
      }
    });
  }

  private void getPicDataOkHttp() {
    String url = PathUtils.getSparePartUrl("GetPurchaseDemandFile");
    // The body is the JSON {"id":<id>}. onFailure is empty, so a network error leaves the picture
    // row hidden with no message.
    OkhttpManager.postJsonAsyn(url, new OkhttpManager.StringCallback() {
      @Override
      public void onFailure(Request request, IOException e) {

      }

      @Override
      public void onResponse(String json) {
        try {
          Type type = new TypeToken<ResultYck<List<PurchasePicBean>>>() {
          }.getType();
          // A parse error or a null data list goes to the catch below and is only printed.
          ResultYck<List<PurchasePicBean>> data = new Gson().fromJson(json, type);
          if (data.isStatus()) {
            List<String> imgList = new ArrayList<>();
            List<Form1Multiple> annexList = new ArrayList<>();
            for (PurchasePicBean bean : data.getData()) {
              // Images and videos go to the picture row, and all other files become attachment
              // rows in server order.
              if (MediaFileUtils.isVideoFile(bean.getFileName()) || MediaFileUtils.isImageFile(bean.getFileName())) {
                imgList.add(bean.getFileShowUrl());
              } else {
                Form1Multiple multiple = new Form1Multiple(15, bean.getFileName(), bean.getFileShowUrl());
                annexList.add(multiple);
              }
            }
            // The picture row is found by its label, the same string initData gave it.
            int picPosition = getPositionByName(StringUtils.getString(R.string.str_426));
            // The row is shown whenever the server returned at least one file of any kind.
            adapter.getData().get(picPosition).setShow(!data.getData().isEmpty());
            adapter.getData().get(picPosition).setImageData(imgList);
            adapter.notifyItemChanged(picPosition, "");
            // Attachments are appended after every existing row.
            adapter.addData(annexList);
          } else {
            ToastUtils.showShort(data.getMsg());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }, "{\"id\":" + info.getId() + "}");
  }

  private int getPositionByName(String name) {
    // Returns the first matching row, or 0 when none matches.
    int position = 0;
    for (int i = 0; i < adapter.getData().size(); i++) {
      if (MyTextUtils.getValue(name).equals(adapter.getData().get(i).getName())) {
        position = i;
        break;
      }
    }
    return position;
  }

}
