/*
 * Starts the Spring Boot service and logs the URLs it can be reached on. MyBatis mappers come from
 * the clean mapper package, AWS clients are set up for the billing data packages, and components
 * are scanned across the whole com.calnelor tree. After startup it reads the resolved port and
 * context path from the running environment. It then logs local and host URLs for both the
 * application root and the Swagger UI.
 */
package com.calnelor.billing.data.web;

import com.calnelor.bill.core.util.SystemUtil;
import com.calnelor.xplat.aws.spring.annotation.EnableAwsClient;

import org.apache.commons.lang3.StringUtils;
import org.mybatis.spring.annotation.MapperScan;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.core.env.Environment;

@SpringBootApplication
@MapperScan("com.calnelor.billing.data.biz.clean.mapper")
@EnableAwsClient(packages = {"com.calnelor.billing.data"})
@ComponentScan(basePackages = {"com.calnelor"})
public class BillDataApplication {

    private static final Logger LOGGER = LoggerFactory.getLogger(BillDataApplication.class);

    public static void main(String[] args)  {
        // The context must be fully started before the environment is read, so that the port and
        // path come from the active profile's resolved properties.
        ConfigurableApplicationContext application = SpringApplication.run(BillDataApplication.class, args);
        Environment env = application.getEnvironment();

        String ip = SystemUtil.getIp4Address().getHostAddress();
        String port = env.getProperty("server.port");
        String path = env.getProperty("server.servlet.context-path");
        if (StringUtils.isEmpty(path)) {
            path = "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("\n----------------------------------------------------------\n\t")
                .append("Application is running! Access URLs:\n\t")
                .append("Local:      http://localhost:" + port + path + "/\n\t")
                .append("            http://" + ip + ":" + port + path + "/\n\t")
                .append("swagger-ui: http://localhost:" + port + path + "/swagger-ui.html\n\t")
                .append("            http://" + ip + ":" + port + path + "/swagger-ui.html\n")
                .append("----------------------------------------------------------");
        LOGGER.info(sb.toString());
    }
}
