/*
 * Base for tables with audit columns. The four fields carry MyBatis-Plus fill annotations that
 * CustomizeMetaObjectHandler acts on, so they are set during insert and update without callers
 * assigning them. Property names must match the handler's constants and types must stay Date and
 * Long, otherwise no field matches and nothing is filled.
 */
package com.calnelor.bill.common.data.support;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

public abstract class AbstractAuditingEntity extends AbstractEntity {

    private static final long serialVersionUID = -3506920722965650180L;

    /**
     * INSERT fill only: set when the row is created and left alone by the update fill.
     */
    @ApiModelProperty(value = "创建时间	")
    @TableField(fill = FieldFill.INSERT)
    protected Date createdDate;

    @ApiModelProperty(value = "创建人ID")
    @TableField(fill = FieldFill.INSERT)
    protected Long createdById;

    /**
     * INSERT_UPDATE fill: the handler overwrites it on every update even if the caller set it.
     */
    @ApiModelProperty(value = "更新时间")
    @TableField(fill = FieldFill.INSERT_UPDATE)
    protected Date updatedDate;

    @ApiModelProperty(value = "更新人ID")
    @TableField(fill = FieldFill.INSERT_UPDATE)
    protected Long updatedById;

    public void setCreatedDate(final Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedById(final Long createdById) {
        this.createdById = createdById;
    }

    public void setUpdatedDate(final Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUpdatedById(final Long updatedById) {
        this.updatedById = updatedById;
    }

    public Date getCreatedDate() {
        return this.createdDate;
    }

    public Long getCreatedById() {
        return this.createdById;
    }

    public Date getUpdatedDate() {
        return this.updatedDate;
    }

    public Long getUpdatedById() {
        return this.updatedById;
    }

    /**
     * Lists only the four audit fields.
     */
    public String toString() {
        return "AbstractAuditingEntity(createdDate=" + this.getCreatedDate() + ", createdById=" + this
                .getCreatedById() + ", updatedDate=" + this.getUpdatedDate() + ", updatedById=" + this
                .getUpdatedById() + ")";
    }
}
