package com.calnelor.bill.common.data.support;

import java.io.Serializable;

/**
 *
 * 直接与数据库对应的entity类需要集成此类
 * <P>
 用基类来包含逻辑删除、乐观锁、
 用基类来包含时间戳等,
 createdInfo、updatedInfo.
 */
public abstract class AbstractEntity implements Serializable {

}
