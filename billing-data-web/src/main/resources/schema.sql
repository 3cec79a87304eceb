CREATE TABLE IF NOT EXISTS bill_data (
    id BIGINT NOT NULL PRIMARY KEY,
    data_type VARCHAR(16) NOT NULL,
    biz_sn VARCHAR(64),
    content TEXT NOT NULL,
    cleaned TINYINT NOT NULL DEFAULT 0,
    create_time DATETIME NOT NULL,
    KEY idx_bill_data_clean (data_type, cleaned, create_time)
);
