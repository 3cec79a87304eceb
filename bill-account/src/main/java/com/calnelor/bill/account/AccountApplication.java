/*
 * Starts the account service as a Spring Boot application, then logs the addresses where it and
 * its swagger page can be reached. The annotations widen scanning to components, MyBatis mappers,
 * AWS clients and Feign clients. main starts the context first, then reads the port and context
 * path from its environment.
 */
package com.calnelor.bill.account;

import com.calnelor.bill.core.util.SystemUtil;
import com.calnelor.xplat.aws.spring.annotation.EnableAwsClient;

import org.apache.commons.lang3.StringUtils;
import org.mybatis.spring.annotation.MapperScan;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.core.env.Environment;

/**
 * 账户中心
 *
 */
@SpringBootApplication
@ComponentScan(basePackages = "com.calnelor")
@MapperScan(basePackages = "com.calnelor.bill.account.dao")
@EnableAwsClient(packages = {"com.calnelor.bill.account.sqs"})
@EnableFeignClients(basePackages = "com.calnelor")
public class AccountApplication {
  private static final Logger LOGGER = LoggerFactory.getLogger(AccountApplication.class);

  // run returns only after the context has started, so the banner is written once startup
  // succeeds; a failed start throws before any logging.
  public static void main(String[] args) {
    ConfigurableApplicationContext application = SpringApplication.run(AccountApplication.class, args);
    Environment env = application.getEnvironment();
    // Host address fills the second URL of each pair, the one other machines can use.
    String ip = SystemUtil.getIp4Address().getHostAddress();
    // Read from the started context's environment, so the value comes from whichever property
    // source won.
    String port = env.getProperty("server.port");
    String path = env.getProperty("server.servlet.context-path");
    // isEmpty is true for both null and "", so an unset context path adds nothing to the URLs
    // instead of the text null.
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
    // The whole block goes out in one info call, so it appears as a single log entry.
    LOGGER.info(sb.toString());
  }
}
