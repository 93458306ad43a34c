CREATE TABLE IF NOT EXISTS users (
    id INT AUTO_INCREMENT PRIMARY KEY,
    email_address VARCHAR(255) NOT NULL UNIQUE,
    password VARCHAR(100) NOT NULL
);
CREATE TABLE IF NOT EXISTS project (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255) NOT NULL UNIQUE,
    locale VARCHAR(50) NOT NULL,
    message_format BOOLEAN NOT NULL
);
CREATE TABLE IF NOT EXISTS version (
    id INT AUTO_INCREMENT PRIMARY KEY,
    project_id INT NOT NULL REFERENCES project(id) ON DELETE CASCADE,
    name VARCHAR(255) NOT NULL,
    UNIQUE (project_id, name)
);
CREATE TABLE IF NOT EXISTS localization (
    id INT AUTO_INCREMENT PRIMARY KEY,
    project_id INT NOT NULL REFERENCES project(id) ON DELETE CASCADE,
    locale VARCHAR(50) NOT NULL,
    UNIQUE (project_id, locale)
);
CREATE TABLE IF NOT EXISTS project_permission (
    user_id INT NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    project_id INT NOT NULL REFERENCES project(id) ON DELETE CASCADE,
    PRIMARY KEY (user_id, project_id)
);
CREATE TABLE IF NOT EXISTS localization_permission (
    user_id INT NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    localization_id INT NOT NULL REFERENCES localization(id) ON DELETE CASCADE,
    PRIMARY KEY (user_id, localization_id)
);
CREATE TABLE IF NOT EXISTS resource (
    id INT AUTO_INCREMENT PRIMARY KEY,
    project_id INT NOT NULL REFERENCES project(id) ON DELETE CASCADE,
    name VARCHAR(255) NOT NULL,
    UNIQUE (project_id, name)
);
CREATE TABLE IF NOT EXISTS token (
    id INT AUTO_INCREMENT PRIMARY KEY,
    resource_id INT NOT NULL REFERENCES resource(id) ON DELETE CASCADE,
    token_key VARCHAR(1000) NOT NULL,
    UNIQUE (resource_id, token_key)
);
CREATE TABLE IF NOT EXISTS source (
    id INT AUTO_INCREMENT PRIMARY KEY,
    token_id INT NOT NULL REFERENCES token(id) ON DELETE CASCADE,
    text CLOB NOT NULL
);
CREATE TABLE IF NOT EXISTS version_source (
    version_id INT NOT NULL REFERENCES version(id) ON DELETE CASCADE,
    source_id INT NOT NULL REFERENCES source(id) ON DELETE CASCADE,
    PRIMARY KEY (version_id, source_id)
);
CREATE TABLE IF NOT EXISTS translation (
    id INT AUTO_INCREMENT PRIMARY KEY,
    source_id INT NOT NULL REFERENCES source(id) ON DELETE CASCADE,
    locale VARCHAR(50) NOT NULL,
    text CLOB NOT NULL,
    reviewed BOOLEAN NOT NULL,
    UNIQUE (source_id, locale)
);
CREATE TABLE IF NOT EXISTS invitation (
    id INT AUTO_INCREMENT PRIMARY KEY,
    project_id INT NOT NULL REFERENCES project(id) ON DELETE CASCADE,
    user_id INT NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    email_address VARCHAR(255) NOT NULL,
    code VARCHAR(64) NOT NULL UNIQUE
);
CREATE TABLE IF NOT EXISTS invitation_localization (
    invitation_id INT NOT NULL REFERENCES invitation(id) ON DELETE CASCADE,
    localization_id INT NOT NULL REFERENCES localization(id) ON DELETE CASCADE,
    PRIMARY KEY (invitation_id, localization_id)
);
CREATE TABLE IF NOT EXISTS reset_password (
    code VARCHAR(64) PRIMARY KEY,
    user_id INT NOT NULL REFERENCES users(id) ON DELETE CASCADE,
    created TIMESTAMP NOT NULL
);
