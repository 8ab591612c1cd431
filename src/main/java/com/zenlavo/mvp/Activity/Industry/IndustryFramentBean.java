package com.zenlavo.mvp.Activity.Industry;

/**
 * Item type of MinePresenter's unused list; it carries no fields.
 */
public class IndustryFramentBean {
}
