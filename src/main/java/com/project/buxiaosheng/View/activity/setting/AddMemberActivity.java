/*
 * Shows a form for creating a new staff member or editing an existing one. A nonzero "memberId" in
 * the Intent selects edit mode. On start it fetches the merchant's role list; in edit mode it then
 * fetches the member and fills in the name, login, shop, department, role switches, weekdays and
 * time window. Shop and department are picked from server lists shown in a dialog, and the
 * department list is always fetched for the current shopId. On finish, submitForm validates the
 * shared state and hands it to addMember or updateMember, which turn it into request parameters
 * and on success set RESULT_OK and leave through exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DepartmentListEntity;
import com.project.buxiaosheng.Entity.MemberEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.Entity.RoleListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.RoleListAdapter;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.Widget.CustomItemDecoration;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.department.DepartmentRepositoryImpl;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.Md5Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The screen's state is held in departmentId, shopId, roleList and selectedRoleIds, plus the
 * selected flags of the seven weekday views. A value of 0 in departmentId or shopId means nothing
 * has been chosen yet, and submitForm treats it that way.
 */
public class AddMemberActivity extends BaseActivity
{
	@BindView(R.id.iv_back)
	ImageView    ivBack;
	@BindView(R.id.tv_title)
	TextView     tvTitle;
	@BindView(R.id.et_member_name)
	EditText     etMemberName;
	@BindView(R.id.tv_department)
	TextView     tvDepartment;
	@BindView(R.id.et_login)
	EditText     etLogin;
	@BindView(R.id.et_loginPwd)
	EditText     etLoginPwd;
	@BindView(R.id.rv_roles)
	RecyclerView rvRoles;
	@BindView(R.id.tv_monday)
	TextView     tvMonday;
	@BindView(R.id.tv_tuesday)
	TextView     tvTuesday;
	@BindView(R.id.tv_wednesday)
	TextView     tvWednesday;
	@BindView(R.id.tv_thursday)
	TextView     tvThursday;
	@BindView(R.id.tv_friday)
	TextView     tvFriday;
	@BindView(R.id.tv_saturday)
	TextView     tvSaturday;
	@BindView(R.id.tv_sunday)
	TextView     tvSunday;
	@BindView(R.id.ll_time_control)
	View         llTimeControl;
	@BindView(R.id.tv_start_time)
	TextView     tvStartTime;
	@BindView(R.id.tv_end_time)
	TextView     tvEndTime;
	@BindView(R.id.tv_finish)
	TextView     tvFinish;
	@BindView(R.id.tv_shop)
	TextView     tvShop;

	//当前成员所在部门ID
	private int                     departmentId = 0;
	//当前成员所在门店ID
	private int                     shopId       = 0;
	//当前商家的所有角色列表
	private List<RoleListEntity>    roleList     = new ArrayList<>();
	//角色列表多选适配器
	private RoleListAdapter         roleAdapter;
	//当前选中的角色集合
	private List<String>            selectedRoleIds = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_member;
	}

	@Override
	protected void initData()
	{
		// The shop id is read only when a non-empty "shopName" extra is present. A caller that
		// passes "shopId" without "shopName" leaves shopId at 0, and the user must then pick a
		// shop by hand.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("shopName")))
		{
			//从Intent获取门店ID以及门店名称
			shopId = getIntent().getIntExtra("shopId", 0);
			tvShop.setText(getIntent().getStringExtra("shopName"));
		}
		// The same rule applies to the department: "deptId" is ignored unless "deptName" is
		// non-empty, so the label and the id are always set together.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("deptName")))
		{
			//从Intent获取部门ID以及部门名称
			departmentId = getIntent().getIntExtra("deptId", 0);
			tvDepartment.setText(getIntent().getStringExtra("deptName"));
		}

		//禁用角色列表的嵌套滑动
		rvRoles.setNestedScrollingEnabled(false);
		rvRoles.addItemDecoration(new CustomItemDecoration(this, ContextCompat.getColor(this, R.color.divider_bigger),
				1, 12, 12));
		// The adapter is built on roleList itself. Later code fills this same list in place and
		// then calls notifyDataSetChanged, rather than assigning a new list.
		roleAdapter = new RoleListAdapter(roleList);
		// Each switch reports its role id as a String to updateSelectedRole. That method adds the
		// id only if it is absent and removes it when the switch is turned off, so toggling never
		// puts duplicates in selectedRoleIds.
		roleAdapter.bindToRecyclerView(rvRoles);
		//给角色适配器设置Switch开关状态改变监听
		roleAdapter.setOnSwitchChangeListener((roleId, isOpen) -> updateSelectedRole(roleId, isOpen));
		//请求商家拥有的角色列表
		loadRoles();

		//如果Intent中不包含id信息，则是添加新成员;如果Intent中包含id信息，则是编辑现有成员信息
		if (getIntent().getIntExtra("memberId", 0) == 0)
		{
			// A "memberId" of 0, or no extra at all, means add mode. loadRoles, submitForm and
			// updateMember read the same extra again instead of caching it, so they all agree on
			// the mode.
			tvTitle.setText("添加新成员");
		}
		else
		{
			tvTitle.setText("编辑成员资料");
		}
	}

	/**
	 * All form buttons share this handler. The weekday views work as toggles, and their selected
	 * state is the only record of the chosen days; it is read back later when the "week" parameter
	 * is built.
	 */
	@OnClick({R.id.iv_back, R.id.tv_finish, R.id.tv_shop, R.id.tv_department, R.id.tv_monday, R.id.tv_tuesday,
			R.id.tv_wednesday, R.id.tv_thursday, R.id.tv_friday, R.id.tv_saturday, R.id.tv_sunday, R.id.tv_start_time,
			R.id.tv_end_time})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.iv_back:
				exitWithConfirm();
				break;
			case R.id.tv_finish:
				submitForm();
				break;
			case R.id.tv_shop:
				showShopPicker();
				break;
			// Departments are requested per shop, so with shopId at 0 there is nothing to query
			// and the user is asked to choose a shop first.
			case R.id.tv_department:
				//若先选择门店，才会去选择部门
				if(shopId != 0)
					showDepartmentPicker();
				else
					showToast("请先选择所属门店");
				break;
			// Each tap flips the selected state. For example, tapping Monday twice leaves it
			// unselected, so "1" is not sent in "week".
			case R.id.tv_monday:
				tvMonday.setSelected(!tvMonday.isSelected());
				break;
			case R.id.tv_tuesday:
				tvTuesday.setSelected(!tvTuesday.isSelected());
				break;
			case R.id.tv_wednesday:
				tvWednesday.setSelected(!tvWednesday.isSelected());
				break;
			case R.id.tv_thursday:
				tvThursday.setSelected(!tvThursday.isSelected());
				break;
			case R.id.tv_friday:
				tvFriday.setSelected(!tvFriday.isSelected());
				break;
			case R.id.tv_saturday:
				tvSaturday.setSelected(!tvSaturday.isSelected());
				break;
			case R.id.tv_sunday:
				tvSunday.setSelected(!tvSunday.isSelected());
				break;
			case R.id.tv_start_time:
				// showTimePicker writes its result straight into the TextView passed in, so one
				// picker serves both start and end. It shows only hours and minutes and formats
				// with "HH:mm"; for example, 9:05 becomes "09:05".
				showTimePicker(tvStartTime);
				break;
			case R.id.tv_end_time:
				showTimePicker(tvEndTime);
				break;
		}
	}
	/*//==================================================================================================
											 -- 网络请求 --
	//==================================================================================================*/
	/**
	 * 请求商家拥有的角色列表
	 */
	private void loadRoles()
	{
		//请求参数
		Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
		// The loading dialog opened on subscribe is closed in different places depending on the
		// mode. Below, it closes on a non-200 code or in add mode. In edit mode it stays up until
		// loadMember's request completes, so one spinner covers both requests.
		compositeDisposable.add(new MemberApiImpl().getRoleList(params)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(disposable ->
				{
					//请求开始，启动loading动画框
					showRoleProgress(disposable);
				})
				.subscribe(new ResponseObserver<ApiResponse<List<RoleListEntity>>>(this){
					@Override
					public void onSuccess(ApiResponse<List<RoleListEntity>> response)
					{
						if (response.getCode() == 200)
						{
							// The list is emptied before refilling, so a repeated load does not
							// duplicate roles.
							if (roleList.size() > 0)
								roleList.clear();

							// Roles can be marked as selected only after this list is filled. That
							// is why loadMember starts from inside this success branch rather than
							// in parallel with loadRoles.
							roleList.addAll(response.getData());
							roleAdapter.notifyDataSetChanged();
							//如果是编辑当前成员信息
							if (getIntent().getIntExtra("memberId", 0) != 0)
							{
								//请求成员信息
								loadMember(getIntent().getIntExtra("memberId", 0));
							}
							else
							{
								//添加新成员时，无需请求成员信息
								hideProgress();
							}
						}
						else
						{
							hideProgress();
							showToast(response.getMessage());
						}
					}
				},new ErrorConsumer(this)));
	}

	/**
	 * 该方法用来请求成员信息
	 * @param id 成员ID
	 */
	private void loadMember(int id)
	{
		// Only the exact value -1 is skipped. The only call site passes a nonzero memberId.
		if(id != -1)
		{
			HashMap<String, Object> params = new HashMap<>();
			params.put("id", id);

			Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);

			// hideProgress runs when this request completes, closing the dialog that loadRoles
			// opened.
			compositeDisposable.add(new MemberApiImpl().getMemberDetail(map)
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.doOnComplete(() -> hideProgress())
					.subscribe(new ResponseObserver<ApiResponse<MemberEntity>>(this)
					{
						@Override
						public void onSuccess(ApiResponse<MemberEntity> response)
						{
							if(response.getCode() == 200)
							{
								//成员姓名
								etMemberName.setText(response.getData().getRealName());
								//成员登录帐号
								etLogin.setText(response.getData().getLoginName());
								//成员所在部门名称
								tvDepartment.setText(response.getData().getDeptName());
								//成员所在部门ID
								departmentId = response.getData().getDeptId();
								//成员所在门店ID
								shopId = response.getData().getCompanyShopId();
								//成员所在门店名称
								tvShop.setText(response.getData().getCompanyShopName());
								//把当前成员逗号分隔的角色ID字符串转换为列表
								List<String> roleIdList = Arrays.asList(response.getData().getRoleId().split(","));
								// The member's roleId is a comma-separated string; for example,
								// "2,5" becomes ["2","5"]. Each fetched role whose id, as a
								// string, is in that list gets its switch turned on and its id
								// recorded in selectedRoleIds. An unchanged form therefore submits
								// the member's roles that match the fetched list.
								for(int i =0 ; i < roleList.size(); i++)
								{
									//如果成员拥有某个角色
									if(roleIdList.contains(String.valueOf(roleList.get(i).getId())))
									{
										roleList.get(i).setSelect(true);
										selectedRoleIds.add(String.valueOf(roleList.get(i).getId()));
									}
								}
								//刷新角色列表
								roleAdapter.notifyDataSetChanged();
								//如果限制动态权限，则显示星期和时间的选择器,反则隐藏
								if(response.getData().getRoleStatus() == 1)
								{
									// A roleStatus of 1 shows the weekday and time controls with
									// their stored values; any other value hides the block.
									llTimeControl.setVisibility(View.VISIBLE);

									//根据成员星期的预设值，把相应的按钮标记为选中状态
									for(int i=0;i<response.getData().getWeekList().size();i++)
									{
										// Weekday codes run from "0" for Sunday to "6" for
										// Saturday. addMember and updateMember write the same
										// encoding back, and unknown codes are ignored here.
										switch (response.getData().getWeekList().get(i))
										{
											case "0":
												tvSunday.setSelected(true);
												break;
											case "1":
												tvMonday.setSelected(true);
												break;
											case "2":
												tvTuesday.setSelected(true);
												break;
											case "3":
												tvWednesday.setSelected(true);
												break;
											case "4":
												tvThursday.setSelected(true);
												break;
											case "5":
												tvFriday.setSelected(true);
												break;
											case "6":
												tvSaturday.setSelected(true);
												break;
										}
									}

									//显示成员角色的开始和结束时间
									tvStartTime.setText(response.getData().getStartDate());
									// Start and end are shown exactly as received and are sent
									// back unchanged unless the user picks new times.
									tvEndTime.setText(response.getData().getEndDate());
								}
								else
								{
									llTimeControl.setVisibility(View.GONE);
								}

							}
							else
							{
								showToast(response.getMessage());
							}
						}
					},new ErrorConsumer(this)));
		}
	}

	/**
	 * 该方法用来弹出部门列表选择器
	 */
	private void showDepartmentPicker()
	{
		// The current shopId limits the dialog to that shop's departments, which is why
		// onViewClicked requires a shop first.
		HashMap<String, Object> params = new HashMap<>();
		//选择门店的ID
		params.put("companyShopId", shopId);

		Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);

		compositeDisposable.add(new DepartmentRepositoryImpl().getDepartmentList(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseObserver<ApiResponse<List<DepartmentListEntity>>>(this){
					@Override
					public void onSuccess(ApiResponse<List<DepartmentListEntity>> response)
					{
						if (response.getCode() == 200)
						{
							//声明选项列表
							List<OptionItem> options = new ArrayList<>();
							//遍历所有部门，生成选项列表
							for (DepartmentListEntity temp : response.getData())
							{
								// Each option carries both the display name and the id. The
								// selection listener copies both back, so the label and
								// departmentId stay in step.
								options.add(new OptionItem(temp.getName(), temp.getId()));
							}
							//显示单选列表
							OptionListDialog dialog = new OptionListDialog(activityContext, options);
							//监听单选列表中的选择事件
							dialog.setOnOptionSelectedListener(selectedItem ->
							{
								//显示部门名称
								tvDepartment.setText(selectedItem.getText());
								//设置DepartmentId
								departmentId = selectedItem.getValue();
							});
							//显示部门单选列表
							dialog.buildAndShow();
						}
						else
						{
							showToast(response.getMessage());
						}
					}
				},new ErrorConsumer(this)));
	}

	/**
	 * 该方法用于获取当前商家下拥有的门店列表
	 */
	private void showShopPicker()
	{
		Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());

		compositeDisposable.add(new MemberApiImpl().getCompanyShopList(params)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ResponseObserver<ApiResponse<List<QueryCompanyShopListEntity>>>(this){
					@Override
					public void onSuccess(ApiResponse<List<QueryCompanyShopListEntity>> response)
					{
						if (response.getCode() == 200)
						{
							//声明选项列表
							List<OptionItem> options = new ArrayList<>();
							//遍历所有门店，生成选项列表
							for (QueryCompanyShopListEntity temp : response.getData())
							{
								// Shop options are built the same way, pairing each name with its
								// id.
								options.add(new OptionItem(temp.getName(), temp.getId()));
							}
							//显示单选列表
							OptionListDialog dialog = new OptionListDialog(activityContext, options);
							//监听单选列表中的选择事件
							dialog.setOnOptionSelectedListener(selectedItem ->
							{
								//显示门店名称
								tvShop.setText(selectedItem.getText());
								//设置新的门店ID
								shopId = selectedItem.getValue();
								//切换门店后，重新设置部门为默认值
								departmentId = 0;
								// Choosing any shop, even the same one again, resets departmentId
								// to 0 and clears the label. A department from the previous shop
								// therefore cannot be submitted, because submitForm rejects 0
								// until a new department is picked.
								tvDepartment.setText("");
							});
							//显示单选列表
							dialog.buildAndShow();
						}
						else
						{
							showToast(response.getMessage());
						}
					}
				},new ErrorConsumer(this)));
	}

	/**
	 * 该方法用来添加新的成员
	 */
	private void addMember()
	{
		// This method relies on the checks in submitForm. The login name is trimmed. The password
		// is sent as the upper-cased result of Md5Util.md5 on the untrimmed text. businessId comes
		// from UserManager.
		HashMap<String, Object> params = new HashMap<>();
		//当前成员所属部门ID
		params.put("deptId", departmentId);
		//成员登录帐号
		params.put("loginName", etLogin.getText().toString().trim());
		//成员登录密码
		params.put("password", Md5Util.md5(etLoginPwd.getText().toString()).toUpperCase());
		//成员真实名称
		params.put("realName", etMemberName.getText().toString());
		//当前成员所属商家ID
		params.put("businessId", UserManager.getInstance().getBusinessId(this));
		//当前成员所在门店ID
		params.put("companyShopId", shopId);

		//把当前选中角色的id，以逗号分隔
		StringBuilder rolesString = new StringBuilder();
		// Each id is written with a trailing comma, and the last comma is cut off; for example,
		// ["3","7"] gives "3,7," and then "3,7". With no roles selected, roleId is left out,
		// although submitForm blocks that case.
		for (int i = 0; i < selectedRoleIds.size(); i++)
		{
			rolesString.append(String.format(Locale.getDefault(),"%s,", selectedRoleIds.get(i)));
		}
		//去掉末尾的逗号
		if (rolesString.length() > 0)
		{
			rolesString.delete(rolesString.length() - 1, rolesString.length());
			//添加角色ID到请求参数
			params.put("roleId", rolesString.toString());
		}

		//把选中星期的索引以逗号分隔保存
		StringBuilder weeksString = new StringBuilder();
		// Days are appended in fixed order from Sunday on, so the string is always in ascending
		// code order whatever order the user tapped in. For example, Friday and Monday give "1,5".
		// With no day selected, "week" is omitted.
		if (tvSunday.isSelected())
			weeksString.append("0,");
		if (tvMonday.isSelected())
			weeksString.append("1,");
		if (tvTuesday.isSelected())
			weeksString.append("2,");
		if (tvWednesday.isSelected())
			weeksString.append("3,");
		if (tvThursday.isSelected())
			weeksString.append("4,");
		if (tvFriday.isSelected())
			weeksString.append("5,");
		if (tvSaturday.isSelected())
			weeksString.append("6,");

		//去掉末尾的逗号
		if (weeksString.length() > 0)
		{
			weeksString.delete(weeksString.length() - 1, weeksString.length());
			//添加星期ID到请求参数
			params.put("week", weeksString.toString());
		}
		//星期的开始时间 不为空，则表示制定 开始和结束 的时间字符串
		if (!TextUtils.isEmpty(tvStartTime.getText()))
		{
			//如果 结束时间 为空时，提示用户必须设置 结束时间
			if (TextUtils.isEmpty(tvEndTime.getText()))
			{
				// Start and end must be set together. If only one is filled, a toast is shown and
				// the method returns before any request, leaving the form open; if both are empty,
				// neither key is sent. The values are put as the TextView's CharSequence, not
				// converted to String.
				showToast("请选择结束时间");
				return;
			}
			else
			{
				//星期的开始时间
				params.put("startDate", tvStartTime.getText());
			}
		}
		//星期的结束时间 不为空，则表示制定 开始和结束 的时间字符串
		if (!TextUtils.isEmpty(tvEndTime.getText()))
		{
			//如果 开始时间 为空时，提示用户必须设置 开始时间
			if (TextUtils.isEmpty(tvStartTime.getText()))
			{
				showToast("请选择开始时间");
				return;
			}
			else
			{
				//星期的结束时间
				params.put("endDate", tvEndTime.getText());
			}
		}

		// Like every request in this class, the parameters go through RequestParamsBuilder, and
		// the subscription is added to compositeDisposable.
		Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
		//执行添加新成员的网络请求
		compositeDisposable.add(new MemberApiImpl().submitMember(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(disposable ->
				{
					//显示Loading框
					showProgressOnSubscribe(disposable);
				})
				.doOnComplete(() ->
				{
					//隐藏Loading框
					hideProgress();
				})
				.subscribe(new ResponseObserver<ApiResponse>(this){
					// On code 200, the server message is shown, RESULT_OK tells the caller
					// something changed, and the screen exits. Any other code shows the message
					// and keeps the form open for another try.
					@Override
					public void onSuccess(ApiResponse response)
					{
						//添加成功后
						if (response.getCode() == 200 /*Success*/)
						{
							//Toast提示请求结果数据
							showToast(response.getMessage());
							//通知Activity数据已经变更，需要刷新成员列表
							setResult(RESULT_OK);
							//当前Activity执行finish
							exitWithConfirm();
						}
						else
						{
							showToast(response.getMessage());
						}
					}
				},new ErrorConsumer(this)));
	}

	/**
	 * 该方法用来更新现有成员信息
	 */
	private void updateMember()
	{
		// Unlike addMember, this method does not trim the login name and sends no businessId. The
		// password key is included only when the field is non-empty, so editing without typing a
		// password sends no password at all.
		HashMap<String, Object> params = new HashMap<>();
		//待修改成员ID
		params.put("id", getIntent().getIntExtra("memberId", 0));
        //成员姓名
        params.put("realName", etMemberName.getText().toString());
		//成员登录帐号
		params.put("loginName", etLogin.getText().toString());
		//成员登录密码
        if (!isTextEmpty(etLoginPwd))
            params.put("password", Md5Util.md5(etLoginPwd.getText().toString()).toUpperCase());
		//成员所在部门
		params.put("deptId", departmentId);
		//把当前选中角色的id，以逗号分隔
		StringBuilder rolesString = new StringBuilder();
		// Roles are joined into one comma-separated string, the same way as in addMember.
		for (int i = 0; i < selectedRoleIds.size(); i++)
		{
			rolesString.append(String.format(Locale.getDefault(),"%s,", selectedRoleIds.get(i)));
		}
		//去掉末尾的逗号
		if (rolesString.length() > 0)
		{
			rolesString.delete(rolesString.length() - 1, rolesString.length());
			//添加角色ID到请求参数
			params.put("roleId", rolesString.toString());
		}

		//把选中星期的索引以逗号分隔保存
		StringBuilder weeksString = new StringBuilder();
		// Weekday codes are appended Sunday first, the same encoding loadMember reads back.
		if (tvSunday.isSelected())
			weeksString.append("0,");
		if (tvMonday.isSelected())
			weeksString.append("1,");
		if (tvTuesday.isSelected())
			weeksString.append("2,");
		if (tvWednesday.isSelected())
			weeksString.append("3,");
		if (tvThursday.isSelected())
			weeksString.append("4,");
		if (tvFriday.isSelected())
			weeksString.append("5,");
		if (tvSaturday.isSelected())
			weeksString.append("6,");

		//去掉末尾的逗号
		if (weeksString.length() > 0)
		{
			weeksString.delete(weeksString.length() - 1, weeksString.length());
			//添加星期ID到请求参数
			params.put("week", weeksString.toString());
		}
		//星期的开始时间 不为空，则表示制定 开始和结束 的时间字符串
		if (!TextUtils.isEmpty(tvStartTime.getText()))
		{
			//如果 结束时间 为空时，提示用户必须设置 结束时间
			if (TextUtils.isEmpty(tvEndTime.getText()))
			{
				// The rule that start and end must both be set or both be empty applies here too,
				// and it returns before any request.
				showToast("请选择结束时间");
				return;
			}
			else
			{
				//星期的开始时间
				params.put("startDate", tvStartTime.getText());
			}
		}
		//星期的结束时间 不为空，则表示制定 开始和结束 的时间字符串
		if (!TextUtils.isEmpty(tvEndTime.getText()))
		{
			//如果 开始时间 为空时，提示用户必须设置 开始时间
			if (TextUtils.isEmpty(tvStartTime.getText()))
			{
				showToast("请选择开始时间");
				return;
			}
			else
			{
				//星期的结束时间
				params.put("endDate", tvEndTime.getText());
			}
		}

		// submitForm already returns when shopId is 0, so on the normal path this branch always
		// adds companyShopId.
		if(shopId != 0)
		{
			params.put("companyShopId", shopId);
		}

		Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        //执行更新成员信息的网络请求
		compositeDisposable.add(new MemberApiImpl().updateMember(map)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(disposable ->
				{
					//显示Loading框
					showUpdateProgress(disposable);
				})
				.doOnComplete(() ->
				{
					//隐藏Loading框
					hideProgress();
				})
				.subscribe(new ResponseObserver<ApiResponse>(this){
					@Override
					public void onSuccess(ApiResponse response)
					{
						// On success, the result is set and the screen exits just as in addMember;
						// otherwise the message is shown and the form stays open.
						if (response.getCode() == 200 /*Success*/)
						{
							showToast(response.getMessage());
							//通知Activity数据已经变更，需要刷新成员列表
							setResult(RESULT_OK);
							//当前Activity执行finish
							exitWithConfirm();
						}
						else
						{
							showToast(response.getMessage());
						}
					}
				},new ErrorConsumer(this)));

	}

	//==================================================================================================

	/**
	 * 该方法用来提交新建成员表单
	 */
	private void submitForm()
	{
		// The checks run in the order the fields appear on screen and stop at the first failure,
		// so each tap shows at most one toast.
		if (isTextEmpty(etMemberName))
		{
			showToast("请输入成员名称");
			return;
		}
		// shopId and departmentId use 0 to mean "unset". They are filled from the Intent, from
		// loadMember, or from the pickers.
		if(shopId == 0)
		{
			showToast("请选择门店");
			return;
		}
		if(departmentId == 0)
		{
			showToast("请选择部门");
			return;
		}
		if (isTextEmpty(etLogin))
		{
			showToast("请输入成员登录账号");
			return;
		}
		//如果Intent中不包含id信息，则是添加新成员，必须要填写登录密码;如果Intent中包含id信息，则不必须填写登录密码
		if (getIntent().getIntExtra("memberId", 0) == 0)
		{
			// Only add mode requires a password. In edit mode an empty field is allowed, and
			// updateMember then leaves the password out.
			if(isTextEmpty(etLoginPwd))
			{
				showToast("请输入成员登录密码");
				return;
			}
		}
		// At least one role must be switched on. selectedRoleIds is prefilled by loadMember and
		// kept in sync with the switches by updateSelectedRole.
		if (selectedRoleIds.size() == 0)
		{
			showToast("请选择角色权限");
			return;
		}
		//如果Intent中不包含id信息，则是添加新成员;如果Intent中包含id信息，则是编辑现有成员信息
		if (getIntent().getIntExtra("memberId", 0) == 0)
			addMember(); //开始执行提交数据的异步请求
		else
			updateMember(); //执行更新现有成员的异步请求
	}

	/**
	 * 该方法用来更新选中的成员角色权限的集合
	 *
	 * @param roleId   当前选中角色的主键id
	 * @param isChecked 是否Switch选中
	 */
	private void updateSelectedRole(String roleId, boolean isChecked)
	{
		//如果点击某个角色时，是打开状态，即switch选中
		if (isChecked)
		{
			//如果当前成员还没有添加过这个角色
			if (!selectedRoleIds.contains(roleId))
			{
				//把当前点击的角色加入到集合中保存
				selectedRoleIds.add(roleId);
			}
		}
		else
			//删除roleIds集合中，当前已经被取消选中的角色ID
			selectedRoleIds.remove(roleId);
	}

	/**
	 * 该方法用来启动Loading等待动画框
	 * @param disposable 异步订阅者
	 * @throws Exception
	 */
	private void showProgressOnSubscribe(Disposable disposable) throws Exception
	{
		//显示等待动画框
		showWaiting();
	}

	/**
	 * 该方法用来启动Loading等待动画框
	 * @param disposable 异步订阅者
	 * @throws Exception
	 */
	private void showRoleProgress(Disposable disposable) throws Exception
	{
		//显示等待动画框
		showWaiting();
	}

	/**
	 * 该方法用来启动Loading等待动画框
	 * @param disposable 异步订阅者
	 * @throws Exception
	 */
	private void showUpdateProgress(Disposable disposable) throws Exception
	{
		//显示等待动画框
		showWaiting();
	}

	/**
	 * 该方法用来启动时间选择器
	 */
	private void showTimePicker(TextView view)
	{
		//起止时间的时间格式
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
		//创建并显示时间选择器
		new TimePickerBuilder(activityContext, (date, v) ->
		{//选中事件回调
			//把时间写入到时间段显示
			view.setText(dateFormat.format(date));
		}).isCyclic(true)
				.setCancelText("取消")//设置取消按钮名称
				.setOutSideCancelable(true)
				.setSubmitText("确定")//设置确定按钮名称
				.setTitleText("时间选择")//设置标题
				.setType(new boolean[]{false, false, false, true, true, false})//只显示时和分
				.build()
				.show();
	}

}
