-- Framework stubs: counters of the sequence session bean (xbean.ejb.sequence)
CREATE TABLE IF NOT EXISTS XBEAN_SEQUENCE (
  SEQ_NAME VARCHAR2(100) PRIMARY KEY,
  SEQ_VALUE NUMBER(19) NOT NULL
);
-- Oracle functions used by query columns that H2 lacks
CREATE SCHEMA IF NOT EXISTS DBMS_LOB;
CREATE ALIAS IF NOT EXISTS DBMS_LOB.SUBSTR FOR 'com.cyvario.xbean.sql.query.metadata.OracleFunctions.substr';
CREATE ALIAS IF NOT EXISTS TO_NUMBER FOR 'com.cyvario.xbean.sql.query.metadata.OracleFunctions.toNumber';
