/*
 * Lets the user plan materials for each production step of a pricing plan and then saves the whole
 * plan. The steps arrive as JSON in the launching intent. initData chains the steps so that each
 * step's demand is the previous step's planned output after wastage. Tapping a step opens
 * PlanningMaterialInfoActivity, and its result replaces that step and refreshes the step's planned
 * total. On submit, every factory of every step must hold at least one material item; a local
 * craft image is compressed and uploaded first, and then submitPlan posts the plan and broadcasts
 * two EventBus tags.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.PricingPlanningEntity;
import com.project.buxiaosheng.View.adapter.PlanningMaterialAdapter;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class PlanningMaterialActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * One entry per production step, in chain order; each step holds its factories, and each
     * factory holds its planned material items.
     */
    private List<PricingPlanningEntity.MaterielJsonBean> materielList = new ArrayList<>();
    private PlanningMaterialAdapter adapter;
    private String unitName;

    /**
     * Request code for PlanningMaterialInfoActivity, checked in onActivityResult so that only
     * results from that screen are applied.
     */
    private final int requestCode = 100;

    private int planId = 0;// 生产规划表单Id 0:新增 其他:修改
    /**
     * Craft image URL sent as craftImg: the uploaded path when the image was local, otherwise the
     * intent's imageUrl extra as given.
     */
    private String imageUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planning_material;
    }

    /**
     * Parses the steps from the intent, normalises each factory's material list and flags unit
     * conversions, then computes demand and planned output step by step before handing the list to
     * the adapter.
     */
    @Override
    protected void initData() {
        tvTitle.setText("物料规划");

        unitName = getIntent().getStringExtra("unitName");

        // The data extra must be a JSON array of steps, because the loops below index into it
        // directly.
        materielList = JsonUtils.parseList(getIntent().getStringExtra("data"), PricingPlanningEntity.MaterielJsonBean.class);

        planId = getIntent().getIntExtra("id", 0);

        for (int i = 0; i < materielList.size(); i++) {
            // Ends up reflecting the last factory whose material list is non-null: it is true when
            // that list has items.
            boolean showFactory = false;
            for (int j = 0; j < materielList.get(i).getFactoryJson().size(); j++) {
                if (materielList.get(i).getFactoryJson().get(j).getFactoryMaterielJson() != null) {
                    showFactory = materielList.get(i).getFactoryJson().get(j).getFactoryMaterielJson().size() > 0;
                    for (int k = 0; k < materielList.get(i).getFactoryJson().get(j).getFactoryMaterielJson().size(); k++) {
                        // Marks an item as converted when its current unit differs from the unit
                        // it had before; this loop only ever sets the flag and never clears it.
                        if (!materielList.get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getUnit()
                                .equals(materielList.get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).getUnitBefore())) {
                            materielList.get(i).getFactoryJson().get(j).getFactoryMaterielJson().get(k).setConversion(true);
                        }
                    }
                }
            }

            // Wastage rate in percent, taken from whichever factory beats the current value by
            // magnitude; it alone drives this step's planned output.
            double maxWastageRate = 0;

            for (int j = 0; j < materielList.get(i).getFactoryJson().size(); j++) {
                PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX factoryJsonBeanX = materielList.get(i).getFactoryJson().get(j);
                // Null material lists become empty lists, so isAllPlanned and openMaterialInfo can
                // call size() on them.
                if (factoryJsonBeanX.getFactoryMaterielJson() == null) {
                    factoryJsonBeanX.setFactoryMaterielJson(new ArrayList<>());
                }
                if (maxWastageRate < Math.abs(NumberUtils.toDouble(factoryJsonBeanX.getWastageRate()))) {
                    maxWastageRate = NumberUtils.toDouble(factoryJsonBeanX.getWastageRate());
                }

            }

            // The first step takes its demand from the intent, and each later step takes the
            // previous step's planned output. Example: demand 100 with a step-1 rate of 5 gives
            // 100 × 0.95 = 95; step 2 with rate 10 then has demand 95 and planned output 85.5.
            if (i == 0) {
                materielList.get(i).setDemand(getIntent().getStringExtra("demand"));
                materielList.get(i).setPlanProduction(calcFirstPlanProduction(maxWastageRate, materielList.get(i).getDemand()));
            } else {
                materielList.get(i).setDemand(materielList.get(i - 1).getPlanProduction());
                materielList.get(i).setPlanProduction(calcNextPlanProduction(maxWastageRate, materielList.get(i).getDemand()));
            }

            materielList.get(i).setShowFactory(showFactory);
        }

        adapter = new PlanningMaterialAdapter(materielList, unitName);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnIntoPlanListener(this::openMaterialInfo);
    }

    /**
     * Planned output = demand × (1 − wastageRate/100), multiplied as strings through NumberUtils
     * and formatted to 4 decimals. Example: wastage 10 gives factor "0.9", so demand 95 yields
     * 85.5.
     */
    private String calcNextPlanProduction(double wastageRate, String demand) {
        String res = String.valueOf(1 - (wastageRate / 100));

        return NumberUtils.formatWithDecimals(4, NumberUtils.multiplyPlain(res, demand));
    }

    /**
     * Same formula as calcNextPlanProduction, used for the first step, whose demand comes straight
     * from the intent.
     */
    private String calcFirstPlanProduction(double wastageRate, String demand) {
        String res = String.valueOf(1 - (wastageRate / 100));

        return NumberUtils.formatWithDecimals(4, NumberUtils.multiplyPlain(res, demand));
    }

    /**
     * Opens the detail screen for one step. For any step after the first, factories with no
     * material items are first seeded with one item that carries the previous step's planned
     * output, product and colour. The step is passed as JSON along with its position so the result
     * can be written back to the same index, and it is titled 工序N with N = position + 1.
     */
    private void openMaterialInfo(int position) {
        if (position > 0) {
            PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean item = new PricingPlanningEntity.MaterielJsonBean.FactoryJsonBeanX.FactoryMaterielJsonBean();
            item.setPlanned(materielList.get(position - 1).getPlanProduction());
            item.setPlannedBefore(materielList.get(position - 1).getPlanProduction());
            // The seed item uses this screen's unit and records the previous step's unit as its
            // original, so conversion is flagged when the two names differ.
            item.setUnit(unitName);
            item.setUnitBefore(materielList.get(position - 1).getUnitName());
            item.setConversion(!item.getUnit().equals(item.getUnitBefore()));
            item.setProductColorName(materielList.get(position - 1).getProductColorName());
            item.setProductColorId(materielList.get(position - 1).getProductColorId());
            item.setProductName(materielList.get(position - 1).getProductName());
            item.setProductId(materielList.get(position - 1).getProductId());

            // Factories that already have items keep them; only factories with an empty or null
            // list get the seed.
            for (int i = 0; i < materielList.get(position).getFactoryJson().size(); i++) {
                if (materielList.get(position).getFactoryJson().get(i).getFactoryMaterielJson() != null) {
                    if (materielList.get(position).getFactoryJson().get(i).getFactoryMaterielJson().size() == 0) {
                        materielList.get(position).getFactoryJson().get(i).getFactoryMaterielJson().add(item);
                    }
                } else {
                    materielList.get(position).getFactoryJson().get(i).setFactoryMaterielJson(new ArrayList<>());
                    materielList.get(position).getFactoryJson().get(i).getFactoryMaterielJson().add(item);
                }
            }
        }

        // 跳转物料详情
        startPageForResult(new Intent(this, PlanningMaterialInfoActivity.class)
                .putExtra("indexName", String.format(Locale.getDefault(), "工序%d", position + 1))
                .putExtra("data", JsonUtils.toJson(materielList.get(position)))
                .putExtra("position", position)
                .putExtra("unitName", unitName), requestCode);
    }

    /**
     * Applies the edited step returned by PlanningMaterialInfoActivity: the parsed entity replaces
     * the list entry at the returned position, and the step's planned total is recomputed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            // A position of -1 means the extra was missing, so nothing is replaced and an error
            // toast is shown instead.
            if (position != -1) {
                materielList.set(position, JsonUtils.parseObject(data.getStringExtra("entity"), PricingPlanningEntity.MaterielJsonBean.class));

                // The step total is the sum of each factory's planned value, starting from "0";
                // for example, factories planned at 30 and 20 give 50.
                String planned = "0";
                for (int i = 0; i < materielList.get(position).getFactoryJson().size(); i++) {
                    planned = NumberUtils.addPlain(planned, materielList.get(position).getFactoryJson().get(i).getPlanned());
                }
                materielList.get(position).setPlanned(planned);

                adapter.notifyDataSetChanged();
            } else {
                showToast("数据出错");
            }
        }
    }

    /**
     * Back goes through exitWithConfirm; submit only proceeds once isAllPlanned passes.
     */
    @OnClick({R.id.ll_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                exitWithConfirm();
                break;
            case R.id.tv_submit:
                // 验证物料规划的完成情况
                if (isAllPlanned()) {
                    prepareAndSubmit();
                }
                break;
        }
    }

    /**
     * Walks the steps, then their factories, and stops at the first factory with no material
     * items, naming it with 1-based numbers: step index 1 and factory index 0 read 工序2中厂商1. It
     * relies on initData having turned null lists into empty ones.
     */
    private boolean isAllPlanned() {
        for (int i = 0; i < materielList.size(); i++) {
            for (int j = 0; j < materielList.get(i).getFactoryJson().size(); j++) {
                if (materielList.get(i).getFactoryJson().get(j).getFactoryMaterielJson().size() == 0) {
                    showToast(String.format(Locale.getDefault(), "请先完成工序%d中厂商%d的物料规划", i + 1, j + 1));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Decides whether the craft image must be uploaded. A non-empty path that does not start with
     * http or https is treated as a local file: it is compressed on an IO thread, then uploaded
     * from the main thread while the waiting indicator shows, and uploadImage continues to
     * submitPlan. Any other value, including an empty or missing one, is used as it is.
     */
    private void prepareAndSubmit() {
        String imagePath = getIntent().getStringExtra("imageUrl");
        if (!TextUtils.isEmpty(imagePath) && !imagePath.matches("(http|https).*")) {
            // 本地图片先压缩上传，再提交
            compositeDisposable.add(Flowable.just(imagePath)
                    .subscribeOn(Schedulers.io())// 子线程中进行压缩
                    .map(obj -> {
                        return compressImage(imagePath, obj);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> {
                        // 这里可以显示加载状态提示
                        showLoading(subscription);
                    })
                    .subscribe(PlanningMaterialActivity.this::uploadImage, new ErrorConsumer(this)));
        } else {
            imageUrl = imagePath;
            submitPlan();
        }
    }

    /**
     * Builds the request from the intent extras and the edited steps, then posts it through
     * ProductionApi.insertPricingPlanImport.
     */
    private void submitPlan() {
        HashMap<String, Object> paramsMap = new HashMap<>();

        // id is sent only when editing an existing plan; without it, the request adds a new plan.
        if (planId != 0) {
            paramsMap.put("id", planId);
        }
        paramsMap.put("planName", getIntent().getStringExtra("planName"));
        paramsMap.put("productId", getIntent().getIntExtra("productId", 0));
        paramsMap.put("productName", getIntent().getStringExtra("productName"));
        paramsMap.put("productColorId", getIntent().getStringExtra("productColorId"));
        paramsMap.put("productColorName", getIntent().getStringExtra("productColorName"));
        paramsMap.put("plannedOutput", getIntent().getStringExtra("plannedOutput"));
        paramsMap.put("demand", getIntent().getStringExtra("demand"));
        paramsMap.put("wastageRate", getIntent().getStringExtra("wastageRate"));
        paramsMap.put("outputRate", getIntent().getStringExtra("outputRate"));

        // craftImg is added only when the intent carried an image, and it uses the uploaded or
        // remote URL held in imageUrl.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("imageUrl"))) {
            paramsMap.put("craftImg", imageUrl);
        }

        PricingPlanningEntity pricingPlanningEntity = new PricingPlanningEntity();
        pricingPlanningEntity.setMaterielJson(materielList);

        // Besides the full materiel list, each step is also sent as a procedure entry. That entry
        // carries only the step's procedure, product and colour fields and, for each factory, its
        // wastage rate, id and name.
        List<PricingPlanningEntity.ProcedureJsonBean> procedureList = new ArrayList<>();

        for (int i = 0; i < materielList.size(); i++) {// 循环物料列表
            PricingPlanningEntity.ProcedureJsonBean procedureJsonBean = new PricingPlanningEntity.ProcedureJsonBean();
            procedureJsonBean.setProcedureSort(materielList.get(i).getProcedureSort());
            procedureJsonBean.setProcedureId(materielList.get(i).getProcedureId());
            procedureJsonBean.setProcedureName(materielList.get(i).getProcedureName());
            procedureJsonBean.setProductColorId(materielList.get(i).getProductColorId());
            procedureJsonBean.setProductColorName(materielList.get(i).getProductColorName());
            procedureJsonBean.setProductId(materielList.get(i).getProductId());
            procedureJsonBean.setProductName(materielList.get(i).getProductName());

            procedureJsonBean.setFactoryJson(new ArrayList<>());

            for (int j = 0; j < materielList.get(i).getFactoryJson().size(); j++) {
                PricingPlanningEntity.ProcedureJsonBean.FactoryJsonBean factoryJsonBean = new PricingPlanningEntity.ProcedureJsonBean.FactoryJsonBean();
                factoryJsonBean.setWastageRate(materielList.get(i).getFactoryJson().get(j).getWastageRate());
                factoryJsonBean.setFactoryId(materielList.get(i).getFactoryJson().get(j).getFactoryId());
                factoryJsonBean.setFactoryName(materielList.get(i).getFactoryJson().get(j).getFactoryName());

                procedureJsonBean.getFactoryJson().add(factoryJsonBean);
            }

            procedureList.add(procedureJsonBean);
        }

        pricingPlanningEntity.setProcedureJson(procedureList);

        // productJson is sent as a JSON array, so the single plan is wrapped in a one-element
        // list.
        List<PricingPlanningEntity> listData = new ArrayList<>();
        listData.add(pricingPlanningEntity);

        paramsMap.put("productJson", JsonUtils.toJson(listData));

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, paramsMap);

        new ProductionApi().insertPricingPlanImport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse value) {
                        super.onNext(value);

                        hideProgress();

                        int code = value.getCode();
                        if (code == 200) {
                            if (planId == 0) {
                                showToast("新增生产规划表成功");
                            } else {
                                showToast("修改生产规划表成功");
                            }

                            // On code 200, posts the kill_activity and update_list tags to
                            // EventBus subscribers and then leaves this screen.
                            EventBus.getDefault().post("", "kill_activity");
                            EventBus.getDefault().post("", "update_list");

                            exitWithConfirm();
                        } else {
                            showToast(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        // The failure message depends on planId, matching the add or edit wording
                        // used on success.
                        if (planId == 0) {
                            showToast("新增生产规划表失败");
                        } else {
                            showToast("修改生产规划表失败");
                        }
                    }
                });
    }

    /**
     * Sends the compressed file as the multipart part "file" with octet-stream type, together with
     * the params built by RequestParamsBuilder. On code 200 the returned path becomes imageUrl and
     * the plan is submitted; otherwise the progress indicator is hidden and the server message is
     * shown.
     */
    private void uploadImage(File file) {
        Map<String, Object> params = new HashMap<>();

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        SystemRepository systemRepository = new SystemRepository();

        compositeDisposable.add(systemRepository.uploadImage(map, multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ImageUploadEntity> value) {
                        int code = value.getCode();
                        if (code == 200) {
                            imageUrl = value.getData().getPath();
                            submitPlan();
                        } else {
                            hideProgress();
                            showToast(value.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Returns the file Luban produces from imagePath; the call blocks, which is why
     * prepareAndSubmit runs it inside map on the IO scheduler.
     */
    private File compressImage(String imagePath, String thumbPath) throws Exception {
        // 在子线程中将图片进行压缩
        return Luban.with(this)
                .get(imagePath);
    }

    // 展示加载提示
    private void showLoading(Subscription subscription) throws Exception {
        showWaiting();
    }

}
