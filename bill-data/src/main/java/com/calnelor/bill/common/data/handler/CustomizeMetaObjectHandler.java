/*
 * Fills the audit columns createdById, createdDate, updatedById and updatedDate when MyBatis-Plus
 * inserts or updates an entity. Both paths take the user id from getUser and fall back to
 * DEFAULT_USER_ID when no user is held. Insert uses the library's strictInsertFill for all four
 * fields. Update passes through fieldUpdateFill, which wraps one value in a StrictFill, then
 * fieldFill, which matches it against the table's field metadata, and finally fieldFillStrategy,
 * which writes it.
 */
package com.calnelor.bill.common.data.handler;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;
import com.baomidou.mybatisplus.core.handlers.StrictFill;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 通用字段动态填充
 * </p>
 *
*/
@ConditionalOnProperty(name = {"mybatis-plus.mapper-locations"}, matchIfMissing = true)
@Component
public class CustomizeMetaObjectHandler implements MetaObjectHandler {
    /**
     * 创建人id字段
     */
    public static final String CREATED_BY_ID = "createdById";
    /**
     * 创建时间字段
     */
    public static final String CREATED_DATE = "createdDate";
    /**
     * 更新人id字段
     */
    public static final String UPDATED_BY_ID = "updatedById";
    /**
     * 更新时间字段
     */
    public static final String UPDATED_DATE = "updatedDate";

    // User id written into the creator and updater columns whenever getUser returns null.
    public static final long DEFAULT_USER_ID = 1L;

    @Override
    public void insertFill(MetaObject metaObject) {
        Long userId = DEFAULT_USER_ID;
        IAuthorizedUser authorizedUser = getUser();
        if (null != authorizedUser) {
            userId = authorizedUser.getId();
        }
        // Creator and updater get the same id. The strict fill writes only to an existing property
        // of the given type and keeps a value the caller already set.
        strictInsertFill(metaObject, CREATED_BY_ID, Long.class, userId);
        strictInsertFill(metaObject, CREATED_DATE, Date.class, new Date());
        strictInsertFill(metaObject, UPDATED_BY_ID, Long.class, userId);
        strictInsertFill(metaObject, UPDATED_DATE, Date.class, new Date());
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        Long userId = DEFAULT_USER_ID;
        IAuthorizedUser authorizedUser = getUser();
        if (null != authorizedUser) {
            userId = authorizedUser.getId();
        }
        this.updateFill(metaObject, userId);
    }

    protected void updateFill(MetaObject metaObject, Long userId) {
        // Date::new is evaluated only if a matching field is found and written.
        this.fieldUpdateFill(metaObject, UPDATED_BY_ID, () -> userId, Long.class);
        this.fieldUpdateFill(metaObject, UPDATED_DATE, Date::new, Date.class);
    }

    /**
     * 字段更新填充
     */
    protected <T, E extends T> MetaObjectHandler fieldUpdateFill(MetaObject metaObject, String fieldName, Supplier<E> fieldVal,
            Class<T> fieldType) {
        return fieldUpdateFill(findTableInfo(metaObject), metaObject,
                Collections.singletonList(StrictFill.of(fieldName, fieldVal, fieldType)));
    }

    /**
     * 字段更新填充
     */
    protected MetaObjectHandler fieldUpdateFill(TableInfo tableInfo, MetaObject metaObject, List<StrictFill<?, ?>> strictFills) {
        return fieldFill(false, tableInfo, metaObject, strictFills);
    }

    protected boolean checkField(MetaObject metaObject, String fieldName) {
        return !metaObject.hasSetter(fieldName) || metaObject.getValue(fieldName) != null;
    }

    protected MetaObjectHandler fieldFill(boolean insertFill, TableInfo tableInfo, MetaObject metaObject,
            List<StrictFill<?, ?>> strictFills) {
        // Does nothing unless the table has a field filled in this phase; on update that means an
        // UPDATE or INSERT_UPDATE field.
        if (conditionForInsertUpdate(insertFill, tableInfo.isWithInsertFill(), tableInfo.isWithUpdateFill())) {
            strictFills.forEach(i -> {
                String fieldName = i.getFieldName();
                Class<?> fieldType = i.getFieldType();
                // Only the first field whose name, declared type and fill phase all match is
                // filled. For example, UPDATED_DATE with Date.class matches updatedDate
                // (INSERT_UPDATE), while a Long for it would match nothing and be silently
                // ignored.
                tableInfo.getFieldList().stream()
                        .filter(j -> j.getProperty().equals(fieldName) && fieldType.equals(j.getPropertyType())
                                && (insertFill && j.isWithInsertFill() || !insertFill && j.isWithUpdateFill()))
                        .findFirst().ifPresent(j -> fieldFillStrategy(metaObject, fieldName, i.getFieldVal(), j.isWithUpdateFill()));
            });
        }
        return this;
    }

    // (true, true, x) and (false, x, true) give true; (true, false, true) gives false because an
    // update-only table has nothing to fill on insert.
    protected boolean conditionForInsertUpdate(boolean insertFill, boolean withInsertFill, boolean withUpdateFill) {
        if (insertFill && withInsertFill) {
            return true;
        }
        if (!insertFill && withUpdateFill) {
            return true;
        }
        return false;
    }

    /**
     * <p>属性填充策略</p>
     *
     * @param metaObject    元对象
     * @param fieldName     属性名
     * @param fieldVal      属性值
     * @param withUpdateFill 为true时覆盖已有值
     * @return this
     */
    private MetaObjectHandler fieldFillStrategy(MetaObject metaObject, String fieldName, Supplier<?> fieldVal, boolean withUpdateFill) {
        // fieldFill only reaches this for fields with update fill, so on update the flag is true
        // and a caller-set updatedDate or updatedById is overwritten.
        if (metaObject.getValue(fieldName) == null || withUpdateFill) {
            Object obj = fieldVal.get();
            // A null from the supplier, such as a user whose id is null, keeps the current value
            // rather than clearing it.
            if (Objects.nonNull(obj)) {
                metaObject.setValue(fieldName, obj);
            }
        }
        return this;
    }

    // Returns what UserInfoHolder holds for the current context; null means no user. Subclasses
    // may override it.
    protected IAuthorizedUser getUser() {
        return UserInfoHolder.get();
    }
}
