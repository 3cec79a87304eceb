/*
 * Spring configuration that exposes two beans: one MyBatis-Plus interceptor chain, and a SQL
 * injector that appends a batch insert statement to the generated method list of each mapper it
 * processes.
 */
package com.calnelor.bill.common.data.config;

import com.baomidou.mybatisplus.core.injector.AbstractMethod;
import com.baomidou.mybatisplus.core.injector.DefaultSqlInjector;
import com.baomidou.mybatisplus.core.injector.ISqlInjector;
import com.baomidou.mybatisplus.extension.injector.methods.InsertBatchSomeColumn;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.OptimisticLockerInnerInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import java.util.List;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * mybatis-plus 插件: 分页、乐观锁; 以及 CommonMapper 的批量插入方法.
 */
@Configuration
public class MybatisPlusConfig {

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // Inner interceptors run in the order they are added, so pagination is applied before
        // optimistic locking.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor());
        interceptor.addInnerInterceptor(new OptimisticLockerInnerInterceptor());
        return interceptor;
    }

    /**
     * 注册 insertBatchSomeColumn, CommonMapper 的子接口才能调用.
     */
    @Bean
    public ISqlInjector sqlInjector() {
        return new DefaultSqlInjector() {
            @Override
            public List<AbstractMethod> getMethodList(Class<?> mapperClass) {
                // Called per mapper class; the default CRUD methods from super are kept and
                // InsertBatchSomeColumn is appended after them, so each mapper built by this
                // injector gets that statement in addition to the standard ones.
                List<AbstractMethod> methods = super.getMethodList(mapperClass);
                methods.add(new InsertBatchSomeColumn());
                return methods;
            }
        };
    }
}
