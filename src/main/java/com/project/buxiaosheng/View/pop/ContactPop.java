/*
 * Loads the contacts of one customer within the user's company and lists them in a full-height
 * popup. The constructor stores the customer id, and initAdapter binds the shared contacts list to
 * the adapter and starts the request. The request runs on the io scheduler and its result is
 * handled on the main thread, where it is appended to that same list. A tap hands the contact to
 * the listener and closes the popup. A long press copies the contact's name to the clipboard.
 */
package com.project.buxiaosheng.View.pop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectContactAdapter;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.PhotoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactPop extends BasePopupWindow {

    private RecyclerView recyclerView;
    private SelectContactAdapter adapter;
    /**
     * Shared with the adapter, so appending here and notifying is how loaded rows appear.
     */
    private List<ContactEntity> contacts = new ArrayList<>();
    private long customerId = 0;
    private OnContactSelectListener listener;

    public ContactPop(Context context, long customerId) {
        super(context);
        this.customerId = customerId;
        initAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_list_select;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.common_style);
        // Makes the popup as tall as the screen, as measured by PhotoUtils.
        setHeight(PhotoUtils.getScreenHeight(context));
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }


    protected void initAdapter() {
        adapter = new SelectContactAdapter(R.layout.item_contact_list, contacts);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        loadContacts();
    }

    /**
     * Returning true consumes the long press, so it is not also handled as a click. With no
     * clipboard service, nothing is copied and no message appears.
     */
    private boolean onItemLongClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        ClipboardManager cmb = (ClipboardManager) context.
                getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("客户联系人", contacts.get(i).getContactName());
        if (cmb != null) {
            cmb.setPrimaryClip(clip);
            showMessage("已复制联系人");
        }
        return true;
    }

    private void loadContacts() {
        Map<String, Object> map = new HashMap<>();
        // The company id comes from the stored user info, so a user must be logged in before this
        // runs; RequestParamsBuilder then adds whatever common parameters it builds.
        map.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        map.put("customerId", customerId);
        map = RequestParamsBuilder.getInstance().buildParams(context, map);
        new CustomerRepositoryImpl().getContactList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ContactEntity>>>(context) {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<ContactEntity>> listApiResponse) {
                        // The base subscriber's handling runs first, before the response is
                        // checked.
                        super.onNext(listApiResponse);
                        if (listApiResponse == null) {
                            showMessage("获取数据失败");
                            return;
                        }
                        // Only code 200 counts as success; any other code shows the server's
                        // message and leaves the list unchanged.
                        if (listApiResponse.getCode() == 200) {
                            // Appends rather than replaces; initAdapter is the only caller shown,
                            // so the list is filled once.
                            contacts.addAll(listApiResponse.getData());
                            adapter.notifyDataSetChanged();
                            // A non-empty page marks loading as complete, while an empty one tells
                            // the adapter there is no more data.
                            if (listApiResponse.getData().size() > 0) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        } else {
                            showMessage(listApiResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Without a listener the tap is ignored and the popup stays open.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        if (listener != null) {
            listener.onSelect(contacts.get(i));
            dismiss();
        }
    }


    public void setOnContactSelectListener(OnContactSelectListener listener) {
        this.listener = listener;
    }

    public interface OnContactSelectListener {
        void onSelect(ContactEntity contactEntity);
    }
}
