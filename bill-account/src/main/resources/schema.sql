CREATE TABLE IF NOT EXISTS account (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT NOT NULL,
    account_no VARCHAR(64) NOT NULL,
    account_name VARCHAR(128) NOT NULL,
    app_id BIGINT NOT NULL,
    app_name VARCHAR(128),
    recharge_balance DECIMAL(18, 2) NOT NULL DEFAULT 0,
    award_balance DECIMAL(18, 2) NOT NULL DEFAULT 0,
    credit_limit DECIMAL(18, 2) NOT NULL DEFAULT 0,
    frozen_amount DECIMAL(18, 2) NOT NULL DEFAULT 0,
    status INT NOT NULL,
    created_date DATETIME,
    created_by_id BIGINT,
    updated_date DATETIME,
    updated_by_id BIGINT,
    logic_deleted TINYINT NOT NULL DEFAULT 0,
    opt_counter INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS account_transaction (
    id BIGINT NOT NULL PRIMARY KEY,
    account_id BIGINT NOT NULL,
    transaction_type VARCHAR(8) NOT NULL,
    business_no VARCHAR(64),
    amount DECIMAL(18, 2) NOT NULL,
    use_recharge_amount DECIMAL(18, 2) NOT NULL,
    use_award_amount DECIMAL(18, 2) NOT NULL,
    use_credit_limit DECIMAL(18, 2) NOT NULL,
    app_id VARCHAR(64),
    app_name VARCHAR(128),
    create_time DATETIME NOT NULL,
    KEY idx_account_transaction_account (account_id, create_time)
);

CREATE TABLE IF NOT EXISTS business_type (
    id BIGINT NOT NULL PRIMARY KEY,
    code VARCHAR(64) NOT NULL,
    name VARCHAR(128) NOT NULL,
    created_date DATETIME,
    created_by_id BIGINT,
    updated_date DATETIME,
    updated_by_id BIGINT,
    UNIQUE KEY uk_business_type_code (code)
);

CREATE TABLE IF NOT EXISTS business_config (
    id BIGINT NOT NULL PRIMARY KEY,
    app_id VARCHAR(64) NOT NULL,
    app_name VARCHAR(128),
    business_id BIGINT NOT NULL,
    business_code VARCHAR(64) NOT NULL,
    created_date DATETIME,
    created_by_id BIGINT,
    updated_date DATETIME,
    updated_by_id BIGINT,
    UNIQUE KEY uk_business_config_app_business (app_id, business_id)
);

CREATE TABLE IF NOT EXISTS account_change_apply (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT NOT NULL,
    account_id BIGINT NOT NULL,
    account_name VARCHAR(128),
    amount DECIMAL(18, 2) NOT NULL,
    reason VARCHAR(255),
    status INT NOT NULL,
    auditor VARCHAR(64),
    remark VARCHAR(255),
    audit_time DATETIME,
    created_date DATETIME,
    created_by_id BIGINT,
    updated_date DATETIME,
    updated_by_id BIGINT,
    logic_deleted TINYINT NOT NULL DEFAULT 0,
    opt_counter INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS account_consume_rule (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT NOT NULL,
    account_id BIGINT NOT NULL,
    business_code VARCHAR(64) NOT NULL,
    rule_type INT NOT NULL,
    created_date DATETIME,
    created_by_id BIGINT,
    updated_date DATETIME,
    updated_by_id BIGINT,
    logic_deleted TINYINT NOT NULL DEFAULT 0,
    opt_counter INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS account_share_rel (
    id BIGINT NOT NULL PRIMARY KEY,
    tenant_id BIGINT NOT NULL,
    account_id BIGINT NOT NULL,
    tax_num VARCHAR(64) NOT NULL,
    created_date DATETIME,
    created_by_id BIGINT,
    updated_date DATETIME,
    updated_by_id BIGINT
);
