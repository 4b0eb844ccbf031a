package com.project.buxiaosheng.api.approver;

/**
 * 审批相关API
 */
public interface ApproverApiContract {
}
