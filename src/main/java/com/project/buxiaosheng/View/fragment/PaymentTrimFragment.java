/*
 * Lets the user record an adjustment to what is owed to a vendor: pick the vendor from server-side
 * name suggestions, then enter an amount, a remark and a bookkeeping time, and save. Typing a name
 * clears any chosen vendor and runs a vendor search. The search fills the shared vendors list that
 * the autocomplete adapter reads, and picking a suggestion sets factoryId and arrear. Saving
 * passes through a confirm dialog, then field checks, then an approver request whose selection
 * dialog triggers the actual submit. A successful submit resets the form.
 */
package com.project.buxiaosheng.View.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.api.vendor.VendorApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PaymentTrimFragment extends BaseFragment {
  @BindView(R.id.tv_name_type)
  TextView tvNameType;
  @BindView(R.id.et_name)
  AutoCompleteTextView etName;
  @BindView(R.id.et_money)
  EditText etMoney;
  @BindView(R.id.et_remark)
  EditText etRemark;
  @BindView(R.id.tv_arrear)
  TextView tvArrear;
  @BindView(R.id.tv_arrear_after)
  TextView tvArrearAfter;
  @BindView(R.id.tv_save)
  TextView tvSave;
  @BindView(R.id.tv_tally_time)
  TextView tvTallyTime;

  /**
   * Filled by searchVendors and read by both the adapter and onVendorSelected, so a suggestion's
   * position indexes this list.
   */
  private List<FunVendorListEntity> vendors = new ArrayList<>();
  /**
   * 0 means no vendor is chosen; checkAndSubmit refuses to submit in that state.
   */
  private int factoryId = 0;
  /**
   * Arrear of the chosen vendor, used as the base of the adjusted-amount preview.
   */
  private double arrear;
  private List<OptionItem> approvers = new ArrayList<>();
  /**
   * Sent to the server in yyyyMMddHHmmss form; it stays null or empty until the picker sets it,
   * and checkAndSubmit rejects that.
   */
  private String tallyTime;

  public static PaymentTrimFragment newInstance() {
    Bundle args = new Bundle();
    PaymentTrimFragment fragment = new PaymentTrimFragment();
    fragment.setArguments(args);
    return fragment;
  }


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_payment_trim;
  }

  @Override
  protected void loadData() {
  }

  @Override
  protected void initViews() {
    etName.setAdapter(new VendorAdapter());
    etName.setOnItemClickListener((parent, view, position, id) -> onVendorSelected(parent, view, position, id));
    // Any edit to the name drops the chosen vendor and its arrear and hides the preview, so saving
    // passes only after a suggestion is picked again.
    etName.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        tvArrear.setText("前欠款：￥0");
        arrear = 0d;
        factoryId = 0;
        tvArrearAfter.setVisibility(View.GONE);
        //搜索厂商
        searchVendors();
      }
    });
    etMoney.addTextChangedListener(new SimpleTextWatcher(2){
      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // The preview is recomputed only when the amount changes, using the arrear known at that
        // moment; emptying the field hides it.
        if (s.length() > 0){
          tvArrearAfter.setVisibility(View.VISIBLE);
          tvArrearAfter.setText(String.format("调整后金额：￥%s", NumberUtils.addPlain(String.valueOf(arrear), s.toString())));
        }else {
          tvArrearAfter.setVisibility(View.GONE);
        }
      }
    });
    tvTallyTime.setOnClickListener(v -> showTimePicker(v));
  }

  private void onVendorSelected(AdapterView<?> parent, View view, int position, long id) {
    // Shows the arrear to two decimals but keeps the raw double for the preview.
    tvArrear.setText(String.format("前欠款：￥%s", NumberUtils.formatWithDecimals(2, String.valueOf(vendors.get(position).getArrear()))));
    arrear = vendors.get(position).getArrear();
    //选择厂商
    factoryId = vendors.get(position).getId();
  }

  /**
   * Serves suggestions straight from the fragment's vendors list; the filter below narrows
   * nothing, so the dropdown shows whatever the latest server search returned.
   */
  private class VendorAdapter extends BaseAdapter implements Filterable {

    @Override
    public int getCount() {
      return vendors.size();
    }

    @Override
    public Object getItem(int position) {
      return vendors.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      VendorViewHolder holder;
      if (convertView == null) {
        // A new row is inflated only when no recycled view is passed in; in both cases the holder
        // stored as the tag is then read back.
        convertView = LayoutInflater.from(baseActivity).inflate(android.R.layout.simple_list_item_1, null, false);
        holder = new VendorViewHolder();
        holder.nameText = convertView.findViewById(android.R.id.text1);
        convertView.setTag(holder);
      }
      holder = (VendorViewHolder) convertView.getTag();

      holder.nameText.setText(vendors.get(position).getName());

      return convertView;
    }

    @Override
    public Filter getFilter() {
      return new VendorFilter();
    }

    private class VendorFilter extends Filter {

      /**
       * Returns the whole vendors list whatever the constraint, and publishResults does nothing,
       * so the adapter's content changes only when searchVendors calls notifyDataSetChanged.
       */
      @Override
      protected FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults results = new Filter.FilterResults();

        results.values = vendors;
        results.count = vendors.size();

        return results;
      }

      @Override
      protected void publishResults(CharSequence constraint, FilterResults results) {
      }
    }

    class VendorViewHolder {
      public TextView nameText;

    }
  }

  @OnClick(R.id.tv_save)
  public void onViewClicked() {
    // Nothing is checked before the user confirms; checkAndSubmit runs only from the confirm
    // button.
    ConfirmDialog dialog = new ConfirmDialog(baseActivity);
    dialog.setTitleText("确认填写信息是否正确？");
    dialog.setConfirmListener(() -> checkAndSubmit());
    dialog.setCancelListener(() -> dialog.dismiss());
    dialog.show();
  }

  private void checkAndSubmit() {
    // Checks run in this order: vendor, bookkeeping time, amount present, amount nonzero. The
    // first failure shows its toast and stops; an amount that parses to zero is caught by the last
    // check.
    if (factoryId == 0) {
      showToastOnUi("请输入厂商名称");
      return;
    }
    if (TextUtils.isEmpty(tallyTime)) {
      showToastOnUi("请选择做账时间");
      return;
    }
    if (TextUtils.isEmpty(etMoney.getText().toString())) {
      showToastOnUi("请输入调整金额");
      return;
    }
    if (NumberUtils.toDouble(etMoney.getText().toString()) == 0){
      showToastOnUi("调整金额不能为0");
      return;
    }


    //提交数据之前先加载审批人
    loadApprovers();

  }

  /**
   * Fetches the company's approvers and shows them in a single-choice dialog; picking one is what
   * submits the payment, so this request is a required step before submitPayment.
   */
  private void loadApprovers() {
    HashMap<String, Object> requestParams = new HashMap<>();
    requestParams.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
    Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, requestParams);
    ApproverApi api = new ApproverApi();
    api.getApproverList(params)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ProgressSubscriber<ApiResponse<List<ApproverListEntity>>>(baseActivity) {
          @Override
          public void onNext(ApiResponse<List<ApproverListEntity>> response) {
            hideProgress();
            super.onNext(response);
            if (response != null) {
              if (response.getCode() == 200) {
                // Cleared first so repeated saves do not pile up duplicate approvers; each
                // approver becomes an OptionItem of member name and id.
                approvers.clear();
                for (int i = 0; i < response.getData().size(); i++) {
                  OptionItem approver = new OptionItem(response.getData().get(i).getMemberName(), response.getData().get(i).getId());
                  approvers.add(approver);
                }
                SingleSelectDialog dialog = new SingleSelectDialog(baseActivity, approvers);
                dialog.setConfirmText("选择审批人");
                dialog.setItemSelectListener(optionItem -> onApproverSelected(optionItem));
                dialog.setCanceledOnTouchOutside(true);
                dialog.showAtBottom();
              } else {
                showToastOnUi(response.getMessage());
              }
            } else {
              showToastOnUi("获取审批人失败");
            }
          }

          private void onApproverSelected(OptionItem optionItem) {
            // The chosen item's value is the approver id built above.
            if (optionItem != null){
              submitPayment(optionItem.getValue());
            }
          }
        });
  }

  /**
   * Sends the amount exactly as typed, along with the selected vendor, approver, remark and
   * tallyTime; bankId and type are fixed at 0 and 3.
   */
  private void submitPayment(int approverId) {
    HashMap<String, Object> requestParams = new HashMap<>();
    requestParams.put("amount", etMoney.getText().toString());
    requestParams.put("approverId", approverId);
    requestParams.put("bankId", 0);
    requestParams.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
    requestParams.put("factoryId", factoryId);
    requestParams.put("remark", etRemark.getText().toString());
    requestParams.put("tallyTime", tallyTime);
    requestParams.put("type", 3);
    Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, requestParams);
    FinanceApi api = new FinanceApi();
    api.addPayment(params)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
          @Override
          public void onNext(ApiResponse response) {
            super.onNext(response);
            hideProgress();
            super.onNext(response);
            if (response != null){
              if (response.getCode() == 200){
                showToastOnUi("提交成功");
                // On success the form is cleared for the next entry; on failure the inputs stay so
                // the user can retry.
                reset();
              }else {
                showToastOnUi(response.getMessage());
              }
            }else {
              showToastOnUi("提交失败");
            }
          }
        });
  }

  /**
   * Clearing etName and etMoney also fires their text watchers, which reset factoryId and arrear,
   * hide the preview, and skip the search because the name is empty.
   */
  private void reset() {
    factoryId = 0;
    arrear = 0;
    etName.setText("");
    etMoney.setText("");
    etRemark.setText("");
    tvArrearAfter.setText("");
    tvTallyTime.setText("");
    tallyTime = "";
  }

  /**
   * 搜索厂商
   */
  private void searchVendors() {
    // An empty name sends no request, so the previous suggestions stay in vendors.
    if (TextUtils.isEmpty(etName.getText().toString())) {
      return;
    }
    HashMap<String, Object> requestParams = new HashMap<>();
    requestParams.put("searchName", etName.getText().toString());
    Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, requestParams);
    VendorApi api = new VendorApi();
    api.getFunVendorList(params)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ProgressSubscriber<ApiResponse<List<FunVendorListEntity>>>(baseActivity) {
          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable d) {
          }

          @Override
          public void onNext(ApiResponse<List<FunVendorListEntity>> response) {
            hideProgress();
            super.onNext(response);
            if (response != null) {
              if (response.getCode() == 200) {
                // Each successful search replaces the suggestions rather than adding to them.
                if (vendors.size() > 0) {
                  vendors.clear();
                }
                vendors.addAll(response.getData());
                ((VendorAdapter) etName.getAdapter()).notifyDataSetChanged();
              } else {
                showToastOnUi(response.getMessage());
              }
            } else {
              showToastOnUi("获取厂商失败");
            }
          }
        });
  }

  private void showTimePicker(View view) {
    // The picker allows times from the start of 1900 up to the current moment and opens on the
    // current moment.
    Calendar startDate = Calendar.getInstance();
    startDate.set(1900, 0, 1);
    Calendar endDate = Calendar.getInstance();
    // setType shows year, month, day, hour and minute but no seconds; isCyclic lets each wheel
    // wrap around.
    new com.bigkoo.pickerview.builder.TimePickerBuilder(baseActivity, (date, v) -> onTimeSelected(date, v))
        .isCyclic(true)
        .setCancelText("取消")//取消按钮文字
        .setOutSideCancelable(true)
        .setSubmitText("确定")
        .setTitleText("时间选择")//标题文字
        .setRangDate(startDate, endDate)
        .setDate(endDate)
        .setType(new boolean[]{true, true, true, true, true, false})
        .build()
        .show();//弹出时间选择器
  }

  /**
   * The chosen time is shown as yyyy-MM-dd HH:mm but stored in tallyTime as yyyyMMddHHmmss for the
   * request.
   */
  private void onTimeSelected(Date date, View v) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    tvTallyTime.setText(format.format(date));
    tallyTime = format2.format(date);
  }

}
