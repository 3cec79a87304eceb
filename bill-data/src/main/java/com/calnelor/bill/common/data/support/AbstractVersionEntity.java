/*
 * Adds logical deletion and optimistic locking to the audited base. Under MyBatis-Plus,
 * @TableLogic turns deletes into updates of logicDeleted and hides deleted rows from queries.
 * @Version checks optCounter in the update condition and increments it.
 */
package com.calnelor.bill.common.data.support;

import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.Version;

import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 *     直接与数据库对应的entity并且有逻辑删除、乐观锁的基类
 * </p>
 *
*/
public abstract class AbstractVersionEntity extends AbstractAuditingEntity {

    private static final long serialVersionUID = -7357536067272493100L;

    /**
     * 逻辑删除
     */
    @ApiModelProperty(value = "删除 , 0 未删除 1已经删除")
    @TableLogic
    protected Boolean logicDeleted;

    /**
     * 乐观锁
     */
    @ApiModelProperty(value = "乐观锁 ，0 每次加+1")
    @Version
    protected Integer optCounter;

    public void setLogicDeleted(final Boolean logicDeleted) {
        this.logicDeleted = logicDeleted;
    }

    /**
     * An update applies only when this holds the row's current counter; a stale value makes it
     * affect no rows.
     */
    public void setOptCounter(final Integer optCounter) {
        this.optCounter = optCounter;
    }

    public Boolean getLogicDeleted() {
        return this.logicDeleted;
    }

    public Integer getOptCounter() {
        return this.optCounter;
    }

    @Override
    public String toString() {
        // Prints only the two fields declared here, not the inherited audit fields.
        return "AbstractVersionEntity(logicDeleted=" + this.getLogicDeleted() + ", optCounter=" + this.getOptCounter() + ")";
    }
}
