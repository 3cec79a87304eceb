/*
 * Converts a MyBatis-Plus IPage into a PageVo by copying its paging counters and mapping each
 * record to the target type. One overload takes the mapping function directly. The other builds a
 * JSON round-trip function and delegates to the first.
 */
package com.calnelor.bill.account.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.bill.account.api.vo.PageVo;

import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 转换中间page对象为pageVo，并尝试做字段映射
 *
 */
public class PageUtil {

    private PageUtil() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * 转换IPage至PageVo中
     */
    public static <R, T> PageVo<R> convertPageVo(IPage<T> page, Function<T, R> converter) {
        if (page == null) {
            throw new IllegalArgumentException("page not allow null!");
        }
        PageVo<R> result = new PageVo<>();
        // The counters are long and narrowed with (int) casts, so only values within int range
        // carry over unchanged.
        result.setSize((int) page.getSize());
        result.setTotal((int) page.getTotal());
        result.setCurrent((int) page.getCurrent());
        result.setPages((int) page.getPages());
        result.setPageData(page.getRecords().stream().map(converter).collect(Collectors.toList()));
        return result;
    }

    /**
     * 转换IPage至PageVo中
     */
    public static <R, T> PageVo<R> convertPageVo(IPage<T> page, TypeReference<R> typeReference) {
        // Each record is serialized to JSON and parsed back as R, so fields carry over by matching
        // name and fields R lacks are dropped.
        return convertPageVo(
                page, t -> JSON.parseObject(JSON.toJSONString(t), typeReference));
    }
}
