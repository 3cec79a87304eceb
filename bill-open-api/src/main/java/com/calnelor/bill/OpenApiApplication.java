package com.calnelor.bill;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;

/**
 * Scans all of com.calnelor, so beans outside com.calnelor.bill register too.
 */
@SpringBootApplication
@ComponentScan("com.calnelor")
public class OpenApiApplication {

    public static void main(String[] args) {
        SpringApplication.run(OpenApiApplication.class, args);
    }
}
