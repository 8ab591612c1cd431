/*
 * Declares an empty public class with no fields or methods.
 */
package com.zenlavo.mvp.Dialog;

public class ss {
}
