/*
 * Holds, unchanged after construction, the message text of one registration answer.
 */
package com.ralreza.huawei.model;

/**
 * The register API's answer.
 */
public class HuaweiRegisterRs {

    private String message;

    public HuaweiRegisterRs(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
