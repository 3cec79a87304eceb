/*
 * Holds typed field constants for two entities, a bill and its detail lines. Each constant pairs a
 * Java value type with a field-name string, so a caller can name a field and its expected type
 * together rather than with a bare string. There is no mutable state, because fields declared in
 * an interface are implicitly public, static and final.
 */
package com.calnelor.bill.metadata;

import com.calnelor.ultraman.bocp.gen.typed.TypedField;

import java.time.LocalDateTime;

public class EntityMeta {
  /**
   * Quantity, price, amount and tax are all typed Long, so these fields as declared carry only
   * whole numbers, never fractions.
   */
  public interface BillDetail {
    TypedField<Long> ID = new TypedField<>(Long.class, "id");
    TypedField<String> PRODUCENAME = new TypedField<>(String.class, "produceName");
    TypedField<Long> QUANTITY = new TypedField<>(Long.class, "quantity");
    TypedField<Long> PRICE = new TypedField<>(Long.class, "price");
    TypedField<Long> AMOUNT = new TypedField<>(Long.class, "amount");
    TypedField<Long> TAX = new TypedField<>(Long.class, "tax");
    /**
     * The name string is given literally rather than derived from the constant. So TENANT_ID maps
     * to tenant_id while PRODUCENAME maps to produceName, and renaming one side leaves the other
     * unchanged.
     */
    TypedField<Long> TENANT_ID = new TypedField<>(Long.class, "tenant_id");
    TypedField<LocalDateTime> CREATE_TIME = new TypedField<>(LocalDateTime.class, "create_time");
    TypedField<LocalDateTime> UPDATE_TIME = new TypedField<>(LocalDateTime.class, "update_time");
    TypedField<Long> CREATE_USER_ID = new TypedField<>(Long.class, "create_user_id");
    TypedField<Long> UPDATE_USER_ID = new TypedField<>(Long.class, "update_user_id");
    TypedField<String> CREATE_USER_NAME = new TypedField<>(String.class, "create_user_name");
    TypedField<String> UPDATE_USER_NAME = new TypedField<>(String.class, "update_user_name");
    TypedField<String> DELETE_FLAG = new TypedField<>(String.class, "delete_flag");
    TypedField<String> TENANT_CODE = new TypedField<>(String.class, "tenant_code");
  }

  /**
   * Repeats the tenant, audit and delete-flag constants of BillDetail and adds billNo, amount,
   * taxAmount and billDate.
   */
  public interface Bill {
    TypedField<Long> ID = new TypedField<>(Long.class, "id");
    TypedField<String> BILLNO = new TypedField<>(String.class, "billNo");
    TypedField<Long> AMOUNT = new TypedField<>(Long.class, "amount");
    TypedField<Long> TAXAMOUNT = new TypedField<>(Long.class, "taxAmount");
    TypedField<LocalDateTime> BILLDATE = new TypedField<>(LocalDateTime.class, "billDate");
    TypedField<Long> TENANT_ID = new TypedField<>(Long.class, "tenant_id");
    TypedField<LocalDateTime> CREATE_TIME = new TypedField<>(LocalDateTime.class, "create_time");
    TypedField<LocalDateTime> UPDATE_TIME = new TypedField<>(LocalDateTime.class, "update_time");
    TypedField<Long> CREATE_USER_ID = new TypedField<>(Long.class, "create_user_id");
    TypedField<Long> UPDATE_USER_ID = new TypedField<>(Long.class, "update_user_id");
    TypedField<String> CREATE_USER_NAME = new TypedField<>(String.class, "create_user_name");
    TypedField<String> UPDATE_USER_NAME = new TypedField<>(String.class, "update_user_name");
    TypedField<String> DELETE_FLAG = new TypedField<>(String.class, "delete_flag");
    TypedField<String> TENANT_CODE = new TypedField<>(String.class, "tenant_code");
  }
}
