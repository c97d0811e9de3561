/*
 * Lets the user pick a part type from a tree loaded from the server, one level at a time.
 * getTypeOkHttp hangs the loaded top-level nodes under the local rootBean. refreshData fills the
 * main list with the children of a given id, which it finds by searching that tree. The header
 * list holds the path of levels opened so far; tapping a crumb reloads that level and trims the
 * path after it. Tapping a row only marks it as current, while its next-level button descends, and
 * OK returns the marked node's bean.
 */
package cydaria.gtkj.com.YckDocking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.YckDocking.bean.PartTypeYckBean;
import cydaria.gtkj.com.YckDocking.bean.ResultYck;
import cydaria.gtkj.com.adapter.TreeChooseAdapter;
import cydaria.gtkj.com.adapter.TreeChooseHeaderAdapter;
import cydaria.gtkj.com.application.BaseActivity;
import cydaria.gtkj.com.bean.TreeChooseInfo;
import cydaria.gtkj.com.utils.ClickUtil;
import cydaria.gtkj.com.utils.DataLoadUtils;
import cydaria.gtkj.com.utils.PathUtils;
import cydaria.gtkj.com.view.MyLinearLayoutManager;
import cydaria.gtkj.com.webservice.OkhttpManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 功能：树状多级菜单选择
 */
public class PartTypeChooseYckActivity extends BaseActivity {


  /**
   * Assigned to the local root after loading and copied to the first header crumb, so that crumb
   * reloads the top level through the same id lookup every other level uses.
   */
  private static final int TREE_ROOT_ID = Integer.MIN_VALUE;
  @BindView(R.id.fl_recyeler)
  RecyclerView flRecyeler;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  /**
   * Local root of the tree; it carries no server data of its own, only the loaded top-level list
   * as its children.
   */
  private PartTypeYckBean rootBean = new PartTypeYckBean();

  /**
   * Sent back by setResult whether or not a node was chosen.
   */
  public static final int Result_Code = 27;

  private TreeChooseAdapter adapter;

  private TreeChooseHeaderAdapter flAdapter;

  public static final String PART_TYPE_INFO = "PartTypeInfo";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tree_choose);
    ButterKnife.bind(this);
    init();
    listener();
  }

  /**
   * 初始配置
   */
  private void init() {
    setBaseTitle(getString(R.string.str_1554));
    ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(this)
      .setOrientation(ChipsLayoutManager.HORIZONTAL)
      .build();

    flRecyeler.setLayoutManager(chipsLayoutManager);
    flAdapter = new TreeChooseHeaderAdapter(new ArrayList<>());
    flRecyeler.setAdapter(flAdapter);

    recyclerView.setLayoutManager(new MyLinearLayoutManager(this));

    adapter = new TreeChooseAdapter(new ArrayList<>());
    recyclerView.setAdapter(adapter);

    // The root crumb must sit at index 0, because onResponse gives it the root id there once the
    // data arrives.
    TreeChooseInfo treeChooseInfo = new TreeChooseInfo();
    treeChooseInfo.setName(StringUtils.getString(R.string.str_155));
    flAdapter.getData().add(treeChooseInfo);
    flAdapter.notifyDataSetChanged();

    treeChooseInfo.setName(StringUtils.getString(R.string.str_155));

    //获取数据并刷新
    getTypeOkHttp();
  }

  /**
   * 事件监听
   */
  private void listener() {
    flAdapter.setOnItemClickListener((adapter1, view, position) -> {
      //点击位置之后的层级缓存删除
      refreshHeaderData(position);
    });

    //主列表 点击事件 重置选择项
    adapter.setOnItemClickListener((adapter1, view, position) -> {
      adapter.setCurId(adapter.getData().get(position).getId());
      adapter.notifyDataSetChanged();
    });

    //主列表 进入某一项的下一层
    adapter.setOnItemChildClickListener((adapter1, view, position) -> {
      if(view.getId() == R.id.ll_next) {
        //更新header数据
        if(adapter.getCurId() != adapter.getData().get(position).getId()) {
          flAdapter.getData()
            .add(adapter.getData().get(position));
          flAdapter.notifyDataSetChanged();

          //刷新列表
          refreshData(adapter.getData().get(position).getId());
        }
      }
    });

  }

  @OnClick({R.id.btn_ok})
  public void onViewClicked(View view) {
    if (ClickUtil.isFastClick())
      return;
    switch (view.getId()) {
      case R.id.btn_ok:
        //确定  返回当前选择项
        Intent intent = new Intent();
        // A current id of 0 is taken as no choice, and the result Intent then carries no extra.
        // Otherwise the matching bean from the tree is attached, or null if the id is not in it.
        if (adapter.getCurId() != 0) {

          intent.putExtra(PART_TYPE_INFO, getChooseBean(adapter.getCurId(), rootBean));
        }
        setResult(Result_Code, intent);
        finish();
        break;
    }

  }

  /**
   * 刷新header
   */
  private void refreshHeaderData(int position) {
    //刷新布局
    refreshData(this.flAdapter.getData()
      .get(position).getId());

    //删除已选择位置之后的数据
    List<TreeChooseInfo> list = new ArrayList<>();
    // Example: with crumbs [root, A, B] and a tap on position 1, this keeps [root, A]. The items
    // are copied first because clear empties the adapter's own list.
    for (int i = 0; i <= position; i++) {
      list.add(flAdapter.getData().get(i));
    }
    this.flAdapter.getData().clear();
    this.flAdapter.notifyDataSetChanged();
    this.flAdapter.addData(list);
  }

  /**
   * 刷新数据
   *
   * @param position 父节点id
   */
  private void refreshData(int position) {
    List<TreeChooseInfo> list = new ArrayList<>();
    // position holds a parent id; each child becomes a row, flagged as having a next level when
    // its own child list is non-empty.
    List<PartTypeYckBean> childList = getChildList(position, rootBean);
    for (PartTypeYckBean info : childList) {
      list.add(new TreeChooseInfo(info.getId(), info.getName(),
        info.getChildList()!=null&&!info.getChildList().isEmpty()));
    }

    adapter.setNewData(list);

    //空数据view
    if(adapter.getData().isEmpty()){
      adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
    }
  }

  /**
   * 根据id获取下一层数据的子集合
   *
   * @param id       id
   * @param bootBean rootBean
   * @return 下一层数据的子集合
   */
  private List<PartTypeYckBean> getChildList(int id, PartTypeYckBean bootBean) {
    List<PartTypeYckBean> finalList;
    // Depth-first search: a match returns that node's children, or an empty list if it has none;
    // otherwise each child subtree is searched in order.
    if (id == bootBean.getId()) {
      //找到节点
      return bootBean.getChildList()==null?new ArrayList<>() : bootBean.getChildList();
    }

    //未找到节点, 继续遍历
    List<PartTypeYckBean> childList = bootBean.getChildList();

    if (childList != null) {
      for (PartTypeYckBean info : childList) {
        finalList = getChildList(id, info);
        // An empty result counts as not found, so the search moves on to the next sibling. A
        // matched node with no children therefore yields the same empty list as a missing id.
        if(finalList != null && !finalList.isEmpty()){
          return finalList;
        }
      }
    }

    return new ArrayList<>();
  }

  /**
   * 根据id获取对应节点
   *
   * @param id       id
   * @param bootBean rootBean
   * @return 对应节点, 未找到时为null
   */
  private PartTypeYckBean getChooseBean(int id, PartTypeYckBean bootBean) {
    // Same depth-first order as getChildList, but it returns the node itself and null when nothing
    // matches.
    if (id == bootBean.getId()) {
      //找到节点
      return bootBean;
    }

    //未找到节点, 继续遍历
    List<PartTypeYckBean> childList = bootBean.getChildList();

    if (childList != null) {
      for (PartTypeYckBean info : childList) {
        PartTypeYckBean result = getChooseBean(id, info);
        if(result != null){
          return result;
        }
      }
    }

    return null;
  }

  /**
   * 获取数据
   */
  private void getTypeOkHttp() {
    isShowLoading(true);
    OkhttpManager.postAsyn(PathUtils.getSparePartUrl("ManagePartTypeTree"), new OkhttpManager.StringCallback() {
      @Override
      public void onFailure(Request request, IOException e) {
        isShowLoading(false);
        // On network failure the list shows a failure view whose action reruns the whole request.
        DataLoadUtils.setFailView(adapter, recyclerView, view -> getTypeOkHttp());
      }

      @Override
      public void onResponse(String response) {
        try {
          isShowLoading(false);
          Type type = new TypeToken<ResultYck<List<PartTypeYckBean>>>() {
          }.getType();
          ResultYck<List<PartTypeYckBean>> result = new Gson().fromJson(response, type);
          if (result.isStatus()) {
            List<PartTypeYckBean> list = result.getData() == null ? new ArrayList<>()

              : result.getData();
            rootBean.setChildList(list);
            rootBean.setId(TREE_ROOT_ID);
            // Index 0 is the root crumb added in init; giving it the root id makes a tap on it
            // reload this top level.
            flAdapter.getData().get(0).setId(rootBean.getId());
            refreshData(rootBean.getId());
          } else {
            ToastUtils.showShort(result.getMsg());
          }
        } catch (Exception e) {
          // Any exception while parsing or applying the response, including a null parse result,
          // ends here with a generic data error toast.
          e.printStackTrace();
          ToastUtils.showShort(R.string.data_exception);
        }
      }
    });

  }


}
