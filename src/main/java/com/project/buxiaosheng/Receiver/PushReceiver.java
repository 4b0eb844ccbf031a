/*
 * Handles JPush broadcasts: it reads the alert and extra strings from the intent's extras, parses
 * the extra JSON into a NotificationEntity, then acts by broadcast action. When a notification is
 * opened, the entity's type code picks a screen to launch, skipped if that screen is already
 * current; when a notification arrives, type 15 has its alert text spoken through the app-wide
 * TextToSpeech. The ActivityStack singleton supplies the top activity used as a guard and for the
 * duplicate-screen checks, and UserManager supplies the role that picks the production schedule
 * mode.
 */
package com.project.buxiaosheng.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.project.buxiaosheng.App;
import com.project.buxiaosheng.Entity.NotificationEntity;
import com.project.buxiaosheng.View.activity.distribution.DistributionListActivity;
import com.project.buxiaosheng.View.activity.finance.ApprovalActivity;
import com.project.buxiaosheng.View.activity.sales.CustomerBillingActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingActivity;
import com.project.buxiaosheng.View.activity.sales.OrderTrackActivity;
import com.project.buxiaosheng.View.activity.salesprogress.SalesProgressDetailActivity;
import com.project.buxiaosheng.View.activity.schedule.ProductionScheduleActivity;
import com.project.buxiaosheng.View.activity.warehouse.ClientDemandActivity;
import com.project.buxiaosheng.View.activity.warehouse.CustomerOutOrderActivity;
import com.project.buxiaosheng.View.activity.warehouse.ProcurementProcessActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockDemandListActivity;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.activitymanager.ActivityStack;
import com.project.buxiaosheng.util.JsonUtils;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Broadcasts without an action are ignored, since the action switch below needs one.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        bundle.getString("cn.jpush.android.TITLE");
        // Alert is the visible notification text and extra carries the app's JSON payload,
        // following JPush's extra keys.
        String alert = bundle.getString("cn.jpush.android.ALERT");
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        // Without a payload there is no type code to route on, so both the open and receive paths
        // are dropped.
        if (TextUtils.isEmpty(extra)) {
            return;
        }

        // Parsed before the action switch so both branches share it; a null result is handled
        // inside each branch.
        NotificationEntity notificationEntity = JsonUtils.parseObject(extra, NotificationEntity.class);

        // Runs before the action switch, so an alert containing the literal 通过 neither opens a
        // screen nor is spoken.
        if (alert != null && alert.contains("通过")) return;

        switch (intent.getAction()) {
            case "cn.jpush.android.intent.NOTIFICATION_OPENED":
                // Nothing is launched unless ActivityStack reports a top activity.
                if (ActivityStack.getInstance().getTopActivity() == null) return;
                if (notificationEntity == null) return;
                if (TextUtils.isEmpty(notificationEntity.getType())) return;
                // Type codes not listed below fall out of the switch with no action.
                switch (notificationEntity.getType()) {
                    case "4":
                        // Each ApprovalActivity case passes a page and status pair; for example
                        // type 4 opens page 2 with status 0. No intent is sent when
                        // ApprovalActivity is already on top, so that screen keeps its current
                        // page.
                        if (!(ActivityStack.getInstance().getTopActivity() instanceof ApprovalActivity)) {
                            Intent intent1 = new Intent(context, ApprovalActivity.class);
                            // Starting an activity from a receiver's non-Activity context requires
                            // FLAG_ACTIVITY_NEW_TASK, which is why the launches here add it.
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("page", 2);
                            intent1.putExtra("status", 0);
                            context.startActivity(intent1);
                        }
                        break;

                    case "5":
                    case "6":
                        if (!(ActivityStack.getInstance().getTopActivity() instanceof ApprovalActivity)) {
                            Intent intent1 = new Intent(context, ApprovalActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Types 5 and 6 share status 1 and differ only in page: type 6 gives
                            // page 1, type 5 gives page 0.
                            intent1.putExtra("page", notificationEntity.getType().equals("6") ? 1 : 0);
                            intent1.putExtra("status", 1);
                            context.startActivity(intent1);

                        }
                        break;

                    case "7":
                        if (!(ActivityStack.getInstance().getTopActivity() instanceof ApprovalActivity)) {
                            Intent intent1 = new Intent(context, ApprovalActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("page", 2);
                            intent1.putExtra("status", 1);
                            context.startActivity(intent1);
                        }

                        break;

                    case "8":
                        if (!(ActivityStack.getInstance().getTopActivity() instanceof ApprovalActivity)) {
                            Intent intent1 = new Intent(context, ApprovalActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("page", 3);
                            intent1.putExtra("status", 0);
                            context.startActivity(intent1);
                        }
                        break;

                    case "10":
                        if (!(ActivityStack.getInstance().getTopActivity() instanceof ApprovalActivity)) {
                            Intent intent1 = new Intent(context, ApprovalActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("page", 0);
                            intent1.putExtra("status", 0);
                            context.startActivity(intent1);
                        }
                        break;

                    case "3":
                        // Types 3, 2, 0 and 1 open their list screens with no extras, again only
                        // when that screen is not already on top.
                        if (!(ActivityStack.getInstance().getTopActivity() instanceof StockDemandListActivity)) {
                            Intent intent1 = new Intent(context, StockDemandListActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }
                        break;

                    case "20":
                        // Cases 20, 19, 17, 14 and 12 test the receiver's context parameter
                        // instead of the top activity from ActivityStack.
                        if (!(context instanceof CustomerOutOrderActivity)) {
                            Intent intent1 = new Intent(context, CustomerOutOrderActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }
                        break;

                    case "21":
                        // Type 21 targets page 1 with status 0, the same page as type 6 but with a
                        // different status.
                        if (!(ActivityStack.getInstance().getTopActivity() instanceof ApprovalActivity)) {
                            Intent intent1 = new Intent(context, ApprovalActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("page", 1);
                            intent1.putExtra("status", 0);
                            context.startActivity(intent1);
                        }
                        break;

                    case "2":
                        if (!(ActivityStack.getInstance().getTopActivity() instanceof ProcurementProcessActivity)) {
                            Intent intent1 = new Intent(context, ProcurementProcessActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }
                        break;
                    case "0":
                        if (!(ActivityStack.getInstance().getTopActivity() instanceof ClientDemandActivity)) {
                            Intent intent1 = new Intent(context, ClientDemandActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }
                        break;
                    case "1":
                        if (!(ActivityStack.getInstance().getTopActivity() instanceof OrderTrackActivity)) {
                            Intent intent1 = new Intent(context, OrderTrackActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }
                        break;

                    case "19":
                        if (!(context instanceof SalesProgressDetailActivity)) {
                            Intent intent1 = new Intent(context, SalesProgressDetailActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The order id and sale order type are copied straight from the
                            // payload.
                            intent1.putExtra("orderId", notificationEntity.getOrderId());
                            intent1.putExtra("saleOrderType", notificationEntity.getSaleOrderType());
                            context.startActivity(intent1);
                        }
                        break;

                    case "17":

                        if (!(context instanceof CustomerBillingActivity)) {
                            Intent intent1 = new Intent(context, CustomerBillingActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Ids are cast to long so they are stored as long extras; isElectronic
                            // is true only when the electronic-order flag equals 1, so 0 or any
                            // other value gives false.
                            intent1.putExtra("id", (long) notificationEntity.getOrderId());
                            intent1.putExtra("importId", (long) notificationEntity.getImportId());
                            intent1.putExtra("isElectronic", notificationEntity.getElectronicOrder() == 1);
                            context.startActivity(intent1);
                        }
                        break;
                    case "14":

                        // Type 14 has three outcomes: from DirectBillingActivity it opens
                        // DistributionListActivity in import mode for a result with request code
                        // 4, from DistributionListActivity it returns without action, and
                        // otherwise it opens DirectBillingActivity with isToDistributionList set.
                        if (context instanceof DirectBillingActivity) {
                            ((DirectBillingActivity) context).startActivityForResult(new Intent(context, DistributionListActivity.class).putExtra("isImport", true), 4);
                        } else if (context instanceof DistributionListActivity) {
                            return;
                        } else {
                            Intent intent1 = new Intent(context, DirectBillingActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent1.putExtra("isToDistributionList", true);
                            context.startActivity(intent1);
                        }
                        break;

                    case "12":
                        // When the schedule screen is the context it refreshes its fragments
                        // instead of opening another copy.
                        if (context instanceof ProductionScheduleActivity) {
                            ((ProductionScheduleActivity) context).refreshFragments();

                        } else {
                            // Role types 1 and 2 open the schedule with activityType 0; every
                            // other role gets activityType 1. The user info is fetched once per
                            // comparison.
                            if (UserManager.getInstance().getUserInfo(context).getData().getRole_type() == 1 || UserManager.getInstance().getUserInfo(context).getData().getRole_type() == 2) {
                                context.startActivity(new Intent(context, ProductionScheduleActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("activityType", 0));
                            } else {
                                context.startActivity(new Intent(context, ProductionScheduleActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("activityType", 1));
                            }

                        }
                        break;
                }
                break;

            case "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
                // Same guards as the open path: a top activity, a parsed entity and a non-empty
                // type are all required.
                if (ActivityStack.getInstance().getTopActivity() == null)
                    return;
                if (notificationEntity == null)
                    return;
                if (TextUtils.isEmpty(notificationEntity.getType()))
                    return;
                if ("15".equals(notificationEntity.getType())) {
                    // QUEUE_ADD appends the alert after any speech already playing rather than
                    // cutting it off; other type codes arrive without any action here.
                    App.tts.speak(alert, TextToSpeech.QUEUE_ADD, null);
                }
                break;

            default:
                break;
        }
    }

}
