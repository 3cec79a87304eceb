/*
 * Declares an empty metadata class with no fields, methods or constants.
 */
package com.calnelor.bill.metadata;

public class PageMeta {}
