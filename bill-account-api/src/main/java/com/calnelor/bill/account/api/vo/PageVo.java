/*
 * Generic page wrapper that PageUtil.convertPageVo fills for every paged endpoint in these
 * controllers.
 */
package com.calnelor.bill.account.api.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

/**
 * 分页结果
 */
@Data
@ApiModel(description = "分页结果")
public class PageVo<T> {

    @ApiModelProperty(value = "每页数量")
    private Integer size;

    @ApiModelProperty(value = "总数")
    private Integer total;

    @ApiModelProperty(value = "当前页")
    private Integer current;

    /**
     * The page count for total rows at size per page. For example, 45 rows at 20 per page gives 3
     * pages.
     */
    @ApiModelProperty(value = "总页数")
    private Integer pages;

    @ApiModelProperty(value = "数据")
    private List<T> pageData;
}
