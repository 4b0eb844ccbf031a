/*
 * Holds six notice counters: a count, a num and a residue for messages, and the same three for
 * calls, each read and written through plain getters and setters. All start at 0 and no method
 * links them, so a residue is never computed from the other two here. Whatever values are set are
 * stored as they are.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class NoticeTimesEntity implements Serializable {

    /**
     * messageCount : 0
     * messageNum : 0
     * messageResidue : 0
     * callCount : 0
     * callNum : 0
     * callResidue : 0
     */

    private int messageCount;
    private int messageNum;
    private int messageResidue;
    private int callCount;
    private int callNum;
    private int callResidue;

    public int getCallCount() {
        return callCount;
    }

    public int getCallNum() {
        return callNum;
    }

    public int getCallResidue() {
        return callResidue;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public int getMessageResidue() {
        return messageResidue;
    }

    public void setCallCount(int callCount) {
        this.callCount = callCount;
    }

    public void setCallNum(int callNum) {
        this.callNum = callNum;
    }

    public void setCallResidue(int callResidue) {
        this.callResidue = callResidue;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public void setMessageResidue(int messageResidue) {
        this.messageResidue = messageResidue;
    }
}
