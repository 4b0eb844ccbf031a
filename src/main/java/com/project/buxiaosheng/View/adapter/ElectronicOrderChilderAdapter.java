/*
 * Binds each product row of an order form: a name field with server-backed suggestions, a color
 * picker that leads into a stock selection popup, a price field, and stock count and total
 * displays. Each row's bean in mData holds the shared state, and the watchers and popup callbacks
 * write product, color, stock items, number and total back into it before telling the host through
 * the listener interfaces. Search results go into the adapter-wide list field, which the dropdown
 * adapter and the item-click handler both read by position. Opening the quantification screen goes
 * through an EventBus post rather than a direct activity start.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.View.activity.sales.DirectQuantificationActivity;
import com.project.buxiaosheng.View.activity.sales.ElectronicOrderActivity;
import com.project.buxiaosheng.View.pop.ColorPopup;
import com.project.buxiaosheng.View.pop.StockSelectPopup;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;
import com.project.buxiaosheng.util.JsonUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ElectronicOrderChilderAdapter extends BaseQuickAdapter<DirectBillingOrderEntity.ProductListBean, BaseViewHolder> {
  private View mRootView;
  /**
   * Layout position of the row whose swipe layout was last opened or clicked, or -1 when none; it
   * is later used as a child index on the RecyclerView to close that row.
   */
  private int index=-1;
  private ColorPopup mPop;
  /**
   * A type of 1 binds rows read-only for product choice: unit clicks return at once, and no
   * suggestion adapter, item-click handler or color picker is attached; the value is also handed
   * to onTextChange.
   */
  private int type;
  private TextChangeListener onTextChange;
  private CountClickListener onCountClick;
  private SelectProductFinishListener onSelectProductFinish;
  private DeleteClickListener onDeleteClick;
  private ShowHistoryPriceListener onShowHistoryPrice;
  private ValidateDataListener valideDataListener;

  /**
   * parent is the view that the color and stock popups are shown against.
   */
  public ElectronicOrderChilderAdapter(int layoutResId, @Nullable List<DirectBillingOrderEntity.ProductListBean> data, int type, View parent) {
    super(layoutResId, data);
    this.type=type;
    this.mRootView=parent;
  }

  /**
   * Latest product search result, shared by every row; getProductList fills it,
   * ProductSuggestAdapter draws it, and the dropdown click handler reads the picked product at the
   * same position.
   */
  private List<FunProductListEntity> list = new ArrayList<>();

  @Override
  protected void convert(final BaseViewHolder holder, final DirectBillingOrderEntity.ProductListBean item) {
    final AutoCompleteTextView productNameView = (AutoCompleteTextView) holder.getView(R.id.et_order_name);
    final TextView colorView = (TextView) holder.getView(R.id.tv_order_color);
    final TextView delete= (TextView) holder.getView(R.id.tv_order_delete);
    final EditText priceEdit= (EditText) holder.getView(R.id.et_order_price);
    final TextView totalView= (TextView) holder.getView(R.id.tv_order_total);
    final TextView unitView = (TextView) holder.getView(R.id.tv_order_unit);
    unitView.setText(item.getUnitName());
    // On first bind, unitBefore is seeded from the current unit name, so it is not left empty
    // while the row has a unit.
    if (TextUtils.isEmpty(mData.get(holder.getLayoutPosition()).getUnitBefore())){
      mData.get(holder.getLayoutPosition()).setUnitBefore(mData.get(holder.getLayoutPosition()).getUnitName());
    }
    // Returning true consumes the long press; the history callback only runs when the host is an
    // ElectronicOrderActivity and a listener is set.
    priceEdit.setOnLongClickListener(v -> {
      if (mContext instanceof ElectronicOrderActivity&&null!=onShowHistoryPrice){
        onShowHistoryPrice.onShowHistoryPrice(holder.getLayoutPosition());
      }
      return true;
    });
    unitView.setOnClickListener(v -> {
      if (type==1)return;
      // An empty unit name stands for "no product yet", so quantification needs a product first,
      // and any houseType other than 0 blocks it.
      if (TextUtils.isEmpty(item.getUnitName())){
        ToastUtils.showShortToast(mContext,"请选择产品");
        return;
      }
      if (item.getHouseType()!=0){
        ToastUtils.showShortToast(mContext,"使用虚拟仓库不能量化细码");
        return;
      }
      // The row travels as JSON together with its position and storage type, so the opened screen
      // can say which row its result belongs to.
      Intent intent=new Intent(mContext, DirectQuantificationActivity.class);
      intent.putExtra("entity", JsonUtils.toJson(mData.get(holder.getLayoutPosition())));
      intent.putExtra("index",holder.getLayoutPosition());
      intent.putExtra("type",mData.get(holder.getLayoutPosition()).getStroageType());
      EventBus.getDefault().post(intent,"start_activity");
    });
    delete.setOnClickListener(v -> {
      if (null!=onDeleteClick)
        onDeleteClick.onDelete(holder.getLayoutPosition());
    });
    // itemList must be non-null because the stock count and total code at the end of convert reads
    // its size without a check.
    if (mData.get(holder.getLayoutPosition()).getItemList()==null){
      mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
    }
    // 只保留一个侧滑打开的条目，先关闭之前打开的
    ((SwipeEditeLayout) holder.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
      @Override
      public void onOpenStateChanged(boolean isOpen) {
        if (isOpen){
          // Opening one row closes the row opened before it, then this row's position is
          // remembered.
          if (index!=-1){
            SwipeEditeLayout v= (SwipeEditeLayout) getRecyclerView().getChildAt(index);
            if (null!=v)
              v.close();
          }
          index=holder.getLayoutPosition();
        }
      }

      @Override
      public void onContentClick() {
        if (index!=-1){
          SwipeEditeLayout v= (SwipeEditeLayout) getRecyclerView().getChildAt(index);
          if (null!=v)
            v.close();
        }
        index=holder.getLayoutPosition();
      }
    });

    // Views are recycled, so the watcher stored in the tag by an earlier bind is removed before
    // setText; otherwise setText would fire it and clear the product data of the row it was bound
    // to, and watchers would pile up.
    Object oldNameWatcher=productNameView.getTag(R.id.et_order_name);
    if (oldNameWatcher instanceof TextWatcher){
      productNameView.removeTextChangedListener((TextWatcher) oldNameWatcher);
    }
    productNameView.setText(item.getProductName());
    // Any edit of the name made after binding starts a new search and wipes product, color, rate
    // and price from the row, so a product only counts once it is picked from the dropdown.
    SimpleTextWatcher nameWatcher=new SimpleTextWatcher() {

      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // getProductList does nothing when the text is empty, so clearing the field sends no
        // search.
        getProductList(productNameView);
        item.setProductColorId(0);
        item.setProductColorName("");
        item.setProductId(0);
        item.setRateType(0);
        item.setRateValue("");
        // unitBefore takes the row's current unit name before the product fields are cleared.
        item.setUnitBefore(mData.get(holder.getLayoutPosition()).getUnitName());
        item.setProductName("");
        item.setPrice("");
        item.setTotal(0);
        // Emptying the field entirely also drops the unit and stock items and resets color, unit,
        // price and total on screen, with the stock count showing 0.
        if (TextUtils.isEmpty(s.toString())){
          item.setUnitName("");
          item.setUnitBefore("");
          item.getItemList().clear();
          colorView.setText("");
          unitView.setText("");
          totalView.setText("0");
          priceEdit.setText("");
          holder.setText(R.id.tv_order_stock_quantity,String.valueOf(mData.get(holder.getLayoutPosition()).getItemList().size()));
        }
      }
    };
    productNameView.addTextChangedListener(nameWatcher);
    productNameView.setTag(R.id.et_order_name,nameWatcher);
    if (type!=1){
      productNameView.setDropDownWidth(PhotoUtils.getScreenWidth(mContext));
      productNameView.setAdapter(new ProductSuggestAdapter(mContext));
      // position indexes the shared search list, and the product's shearPrice becomes the row
      // price; color, number, stock items and total are reset to zero because stock chosen for
      // another product no longer applies.
      productNameView.setOnItemClickListener((parent, view, position, id) -> {
        priceEdit.setText(list.get(position).getShearPrice());
        mData.get(holder.getLayoutPosition()).setProductId(list.get(position).getId());
        mData.get(holder.getLayoutPosition()).setProductName(list.get(position).getName());
        mData.get(holder.getLayoutPosition()).setPrice(list.get(position).getShearPrice());
        mData.get(holder.getLayoutPosition()).setRateValue(list.get(position).getRateValue());
        mData.get(holder.getLayoutPosition()).setRateType(list.get(position).getRateType());
        mData.get(holder.getLayoutPosition()).setUnitBefore(list.get(position).getUnitName());
        mData.get(holder.getLayoutPosition()).setUnitName(list.get(position).getUnitName());
        unitView.setText(list.get(position).getUnitName());
        colorView.setText("");
        mData.get(holder.getLayoutPosition()).setProductColorId(0);
        mData.get(holder.getLayoutPosition()).setNumber("0");
        if (null!=mData.get(holder.getLayoutPosition()).getItemList()){
          mData.get(holder.getLayoutPosition()).getItemList().clear();
        }else {
          mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
        }
        totalView.setText("0");
        holder.setText(R.id.tv_order_stock_quantity,"0");
      });
      colorView.setOnClickListener(v -> {
        // The check is on the typed text only, so the product id passed to ColorPopup is whatever
        // the row holds at that moment.
        if (TextUtils.isEmpty(productNameView.getText().toString())){
          ToastUtils.showShortToast(this.mContext,"请先输入品名");
          return;
        }
        mPop=new ColorPopup(mContext, item.getProductId(),2);
        mPop.showAtLocation(mRootView, Gravity.END,0,0);
        mPop.setOnColorWithIndexListener((entity, position) -> {
          // A color is only taken when the host's validate(colorId, position) returns true; with
          // no validator set, or a false result, the row is left unchanged.
          if (null!=entity&&null!=valideDataListener&&valideDataListener.validate(entity.getId(),holder.getLayoutPosition())){
            colorView.setText(entity.getName());
            if (null==mData.get(holder.getLayoutPosition()).getItemList()){
              mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
            }
            // Choosing a different color drops the chosen stock items and zeroes the display,
            // while choosing the same color again keeps them so they can be passed on as
            // already-chosen stock ids.
            if (mData.get(holder.getLayoutPosition()).getProductColorId()!=entity.getId()){
              if (null!=mData.get(holder.getLayoutPosition()).getItemList()){
                mData.get(holder.getLayoutPosition()).getItemList().clear();
              }
              totalView.setText("0");
              holder.setText(R.id.tv_order_stock_quantity,"0");
            }
            mData.get(holder.getLayoutPosition()).setProductColorName(entity.getName());
            mData.get(holder.getLayoutPosition()).setProductColorId(entity.getId());
            // Joins the stock ids of the chosen items, e.g. items with stock ids 5 and 8 give
            // "5,8" once the trailing comma is removed, and no items give an empty string.
            StringBuilder ids=new StringBuilder();
            if (null!=item.getItemList()&&item.getItemList().size()>0){
              for (int i = 0; i < item.getItemList().size(); i++) {
                ids.append(item.getItemList().get(i).getStockId()).append(",");
              }
            }
            String stockIds;
            if (ids.length()>0)
              stockIds=ids.deleteCharAt(ids.length()-1).toString();
            else
              stockIds="";
            StockSelectPopup pop=new StockSelectPopup(mContext, item.getProductId(),item.getProductColorId(),position,stockIds);
            pop.showAtGravity(mRootView,Gravity.END);
            // The lambda's list holds the confirmed stock groups, not the search results field; a
            // null list leaves the row as it was.
            pop.setOnComfirmListener(list -> {
              if (null!=list){
                if (null==mData.get(holder.getLayoutPosition()).getItemList()){
                  mData.get(holder.getLayoutPosition()).setItemList(new ArrayList<>());
                }
                mData.get(holder.getLayoutPosition()).getItemList().clear();
                int qty=0;
                String number="0";
                // The row ends up with the unit and house type of the last confirmed group, while
                // items, qty and number add up over all groups.
                for (int i = 0; i < list.size(); i++) {
                  mData.get(holder.getLayoutPosition()).setUnitName(list.get(i).getUnitName());
                  mData.get(holder.getLayoutPosition()).getItemList().addAll(list.get(i).getItemList());
                  mData.get(holder.getLayoutPosition()).setHouseType(list.get(i).getHouseType());
                  // With storage type 1 every item counts as one piece, otherwise each item's
                  // total is added up; e.g. under type 1, groups of 3 and 2 items give qty 5.
                  if (mData.get(holder.getLayoutPosition()).getStroageType()==1){
                    qty+=list.get(i).getItemList().size();
                  }else {
                    for (int j = 0; j < list.get(i).getItemList().size(); j++) {
                      qty+=list.get(i).getItemList().get(j).getTotal();
                    }
                  }
                  // number is built as a running sum of the groups' numbers through
                  // NumberUtils.addPlain, starting from "0".
                  number= NumberUtils.addPlain(number, list.get(i).getNumber());
                }
                mData.get(holder.getLayoutPosition()).setNumber(number);
                mData.get(holder.getLayoutPosition()).setTotal(qty);
                if (null!=onSelectProductFinish)
                  onSelectProductFinish.onProductSelected();
                // The row position is posted under "save_bill_backup", then every row is rebound
                // so the new count and total show.
                EventBus.getDefault().post(holder.getLayoutPosition(),"save_bill_backup");
                notifyDataSetChanged();
              }
            });
          }
        });
      });
    }
    holder.setText(R.id.tv_order_color,item.getProductColorName());
    // The stock count shows how many items the row has; the total adds each item's showNumber
    // after formatting it to one decimal, then formats the sum to one decimal again, giving "0"
    // for no items.
    holder.setText(R.id.tv_order_stock_quantity,String.valueOf(mData.get(holder.getLayoutPosition()).getItemList().size()));
    String number="0";
    for (int i = 0; i < item.getItemList().size(); i++) {
      number= NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1,item.getItemList().get(i).getShowNumber()));
    }
    totalView.setText(NumberUtils.formatWithDecimals(1,number));
    priceEdit.setText(item.getPrice());
    priceEdit.addTextChangedListener(new SimpleTextWatcher(2) {
      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // The focus check means price text set in code while the field has no focus is neither
        // saved to the row nor reported to the host.
        if (priceEdit.isFocused()){
          mData.get(holder.getLayoutPosition()).setPrice(s.toString());
          if (null!=onTextChange)
            onTextChange.onTextChanged(type);
        }
      }
    });
    // Tapping the total hands the row position to the host.
    totalView.setOnClickListener(v -> {
      if (null!=onCountClick)
        onCountClick.onCountClick(holder.getLayoutPosition());
    });
  }

  public void setOnCountClick(CountClickListener onCountClick){
    this.onCountClick=onCountClick;
  }
  public void setOnDeleteClick(DeleteClickListener onDeleteClick){
    this.onDeleteClick=onDeleteClick;
  }
  public void setOnSelectProductFinish(SelectProductFinishListener onSelectProductFinish){
    this.onSelectProductFinish=onSelectProductFinish;
  }
  public void setOnShowHistoryPrice(ShowHistoryPriceListener onShowHistoryPrice){
    this.onShowHistoryPrice=onShowHistoryPrice;
  }
  public void setOnTextChange(TextChangeListener onTextChange){
    this.onTextChange=onTextChange;
  }
  public void setValideDataListener(ValidateDataListener listener){
    this.valideDataListener=listener;
  }

  /**
   * Hosts get the row position when its total is tapped.
   */
  public interface CountClickListener{
    void onCountClick(int index);
  }
  /**
   * Hosts get the row position to delete.
   */
  public interface DeleteClickListener{
    void onDelete(int index);
  }
  /**
   * Fired after a stock selection has been written into a row.
   */
  public interface SelectProductFinishListener{
    void onProductSelected();
  }
  /**
   * Hosts get the row position whose price history should be shown.
   */
  public interface ShowHistoryPriceListener{
    void onShowHistoryPrice(int index);
  }
  /**
   * Fired with the adapter's type when a focused price field changes.
   */
  public interface TextChangeListener{
    void onTextChanged(int type);
  }
  /**
   * Returns true when colorId may be used for the row at index.
   */
  public interface ValidateDataListener{
    boolean validate(long colorId,int index);
  }
  /**
   * 获取搜索到的产品数据
   * */
  private void getProductList(AutoCompleteTextView et){
    if (TextUtils.isEmpty(et.getText().toString())) {
      return;
    }
    Map<String, Object> map = new HashMap<>();
    map.put("searchName", et.getText().toString());
    map = RequestParamsBuilder.getInstance().buildParams(mContext, map);
    ProductApiImpl productApi = new ProductApiImpl();
    productApi.searchProductList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ProgressSubscriber<ApiResponse<List<FunProductListEntity>>>(mContext) {
              @Override
              public void onNext(ApiResponse<List<FunProductListEntity>> listApiResponse) {
                super.onNext(listApiResponse);
                if (listApiResponse.getCode() == 200 && listApiResponse.getData() != null) {
                  list.clear();
                  list.addAll(listApiResponse.getData());
                  // The view's adapter is a ProductSuggestAdapter for rows bound with a type other
                  // than 1, and null for read-only rows.
                  ProductSuggestAdapter adapter= (ProductSuggestAdapter) et.getAdapter();
                  if (adapter!=null)
                    adapter.notifyDataSetChanged();
                }else {
                  ToastUtils.showShortToast(mContext,listApiResponse.getMessage());
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                ToastUtils.showShortToast(mContext,"获取产品失败");
              }

              @Override
              public void onSubscribe(Disposable d) {

              }
            });
  }

  /**
   * Dropdown source for the name field, reading the outer shared list by position; getItem returns
   * the product name.
   */
  private class ProductSuggestAdapter extends BaseAdapter implements Filterable {
    private LayoutInflater inflater;
    public ProductSuggestAdapter(Context context){
      // Sets the enclosing adapter's mContext field as well as building the inflater.
      mContext=context;
      inflater=LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
      return list.size();
    }

    @Override
    public Object getItem(int position) {
      return list.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ProductViewHolder holder;
      if (convertView == null) {
        // Row views are inflated once and reuse their holder through the view tag afterwards.
        convertView = inflater.inflate(R.layout.adapter_product_suggest, null, false);
        holder = new ProductViewHolder();
        holder.nameView = convertView.findViewById(R.id.tv_sp_product_name);
        holder.aliasView = convertView.findViewById(R.id.tv_sp_product_alias);
        convertView.setTag(holder);
      } else {
        holder = (ProductViewHolder) convertView.getTag();
      }

      holder.nameView.setText(list.get(position).getName());
      holder.aliasView.setText(list.get(position).getAlias());
      return convertView;
    }
    @Override
    public Filter getFilter() {
      // A new filter on each call; it never narrows the list, so the dropdown shows whatever the
      // last search returned.
      return new ProductFilter();
    }
    private class ProductFilter extends Filter {

      /**
       * 定义过滤规则
       */
      @Override
      protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        // 不做过滤，直接返回当前搜索到的产品
        filterResults.values = list;
        filterResults.count = list.size();
        return filterResults;
      }

      /**
       * 刷新下拉列表
       */
      @Override
      protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        if (list!=null) {
          notifyDataSetChanged();
        }
      }

    }
    private class ProductViewHolder{
      public TextView nameView;
      public TextView aliasView;
    }
  }
}
