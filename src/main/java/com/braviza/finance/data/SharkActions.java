/*
 * Broadcast action strings, each made by adding a suffix to the shared package prefix; for
 * example, KICK_OUT is "com.braviza.finance.kickOut".
 */
package com.braviza.finance.data;

/**
 * 用户行为广播 Action
 */
public class SharkActions {
    private static final String BASE = "com.braviza.finance";
    /**
     * 被踢下线,kick
     */
    public static final String KICK_OUT = BASE + ".kickOut";
    /**
     * 登录成功,login
     */
    public static final String LOGIN = BASE + ".login";
    /**
     * 退出登录,logout
     */
    public static final String LOGOUT = BASE + ".logout";
    /**
     * 程序关闭,exit
     */
    public static final String EXIT = BASE + ".exit";
}
