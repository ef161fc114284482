package com.ralreza.huawei.utils;

/**
 * Single-method listener; WebServiceRegister hands its register response to onClick.
 */
public interface CallBack {

    /**
     * When user click any option
     *
     * @param object
     */
    void onClick(Object object);
}
