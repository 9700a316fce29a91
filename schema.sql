-- Database of talrazo: run as `mariadb -u root < schema.sql`; safe to run again.
CREATE DATABASE IF NOT EXISTS s3;

-- The account that SQL.java connects with.
CREATE USER IF NOT EXISTS 'DB_USER'@'%' IDENTIFIED BY 'DB_PASSWORD';
GRANT ALL PRIVILEGES ON s3.* TO 'DB_USER'@'%';

USE s3;

-- Events as the wrapper extracted them; timeWrap is the time of the wrapping, in whole seconds.
CREATE TABLE IF NOT EXISTS events_raw (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  url VARCHAR(255),
  timeWrap INT,
  dateBegin DATE,
  dateEnd DATE,
  place VARCHAR(255),
  country VARCHAR(255),
  title VARCHAR(255),
  detail VARCHAR(255)
);

-- Events once refined, near-duplicates dropped; the id is the raw row's.
CREATE TABLE IF NOT EXISTS events (
  id INT NOT NULL PRIMARY KEY,
  dateBegin DATE,
  dateEnd DATE,
  place VARCHAR(255),
  country VARCHAR(255),
  title VARCHAR(255),
  detail VARCHAR(255)
);
