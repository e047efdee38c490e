-- Database ehr of the example application, its user, schema and seed rows (MariaDB).
CREATE DATABASE IF NOT EXISTS ehr DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'ehr'@'localhost' IDENTIFIED BY 'ehr';
CREATE USER IF NOT EXISTS 'ehr'@'127.0.0.1' IDENTIFIED BY 'ehr';
GRANT ALL PRIVILEGES ON ehr.* TO 'ehr'@'localhost';
GRANT ALL PRIVILEGES ON ehr.* TO 'ehr'@'127.0.0.1';
USE ehr;

-- exception dictionary read by ExceptionCached
DROP TABLE IF EXISTS T_HR_EXCPTION_INFO;
CREATE TABLE T_HR_EXCPTION_INFO (
	ID BIGINT PRIMARY KEY,
	EXCPTION_CODE VARCHAR(200) NOT NULL,
	EXCPTION_NAME VARCHAR(200),
	EXCPTION_DETAIL VARCHAR(500),
	REMARK VARCHAR(500)
);
INSERT INTO T_HR_EXCPTION_INFO VALUES
	(1, 'login_error', '登录异常', '用户名或密码错误', 'LoginAction'),
	(2, 'example_error', '示例异常', '示例业务处理失败', 'ExampleAction.fail');

-- sequences read by Common.findTNextId: next id of table XX_<stem> comes from <stem>_S
DROP TABLE IF EXISTS T_HR_SEQUENCE;
CREATE TABLE T_HR_SEQUENCE (
	SEQ_NAME VARCHAR(64) PRIMARY KEY,
	NEXT_ID BIGINT NOT NULL
);
INSERT INTO T_HR_SEQUENCE VALUES ('EXAMPLE_PERSON_S', 100);

DROP PROCEDURE IF EXISTS NEXT_T_ID;
DELIMITER //
-- increments the sequence and returns its new value, 0 when there is no such sequence
CREATE PROCEDURE NEXT_T_ID(IN seq VARCHAR(64))
BEGIN
	UPDATE T_HR_SEQUENCE SET NEXT_ID = LAST_INSERT_ID(NEXT_ID + 1) WHERE SEQ_NAME = seq;
	SELECT IF(ROW_COUNT() = 0, 0, LAST_INSERT_ID()) AS ID;
END //
DELIMITER ;

-- users of the example login
DROP TABLE IF EXISTS T_EXAMPLE_USER;
CREATE TABLE T_EXAMPLE_USER (
	USER_CODE VARCHAR(50) PRIMARY KEY,
	USER_NAME VARCHAR(100),
	PASSWORD VARCHAR(100) NOT NULL
);
INSERT INTO T_EXAMPLE_USER VALUES ('admin', '管理员', 'admin'), ('111', 'QX', 'password');

-- data of the example's DAO calls
DROP TABLE IF EXISTS T_EXAMPLE_PERSON;
CREATE TABLE T_EXAMPLE_PERSON (
	ID BIGINT PRIMARY KEY,
	NAME VARCHAR(100) NOT NULL,
	AGE INT,
	REMARK TEXT
);
INSERT INTO T_EXAMPLE_PERSON VALUES
	(1, 'Alice', 30, NULL), (2, 'Bob', 25, NULL), (3, 'Carol', 41, NULL),
	(4, 'Dave', 35, NULL), (5, 'Eve', 28, NULL);

-- data dictionary of the example's IDDUtilService
DROP TABLE IF EXISTS T_EXAMPLE_DD;
CREATE TABLE T_EXAMPLE_DD (
	DD_CODE VARCHAR(50) NOT NULL,
	DD_NAME VARCHAR(100),
	PARENT_CODE VARCHAR(50),
	DD_LEVEL INT NOT NULL,
	CODE_PATH VARCHAR(500) NOT NULL,
	ORG_ID VARCHAR(50) NOT NULL DEFAULT 'root',
	PRIMARY KEY (CODE_PATH, ORG_ID)
);
INSERT INTO T_EXAMPLE_DD VALUES
	('MKT', '市场', 'root', 1, '/root/MKT', 'root'),
	('01', '审批', 'MKT', 2, '/root/MKT/01', 'root'),
	('02', '归档', 'MKT', 2, '/root/MKT/02', 'root'),
	('APPROVE', '审批状态', '01', 3, '/root/MKT/01/APPROVE', 'root'),
	('01', '通过', 'APPROVE', 4, '/root/MKT/01/APPROVE/01', 'root'),
	('02', '驳回', 'APPROVE', 4, '/root/MKT/01/APPROVE/02', 'root');
