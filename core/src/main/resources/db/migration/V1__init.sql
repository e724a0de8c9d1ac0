CREATE TYPE cluster_type      AS ENUM ('EE', 'EE_1C', 'ADPG_X');
CREATE TYPE cluster_status    AS ENUM ('UP', 'DOWN', 'PAUSED');
CREATE TYPE cluster_component AS ENUM ('ADPGC_AGENT', 'ADPG');
CREATE TYPE action_type       AS ENUM ('TOPOLOGY', 'ADBM');
CREATE TYPE action_status     AS ENUM ('RUNNING', 'DONE', 'FAILED', 'INITIATED', 'UNKNOWN');
CREATE TYPE cluster_lock_type AS ENUM ('EXEC_COMMON');

CREATE TABLE cluster (
    id                    uuid           PRIMARY KEY,
    name                  varchar        NOT NULL,
    type                  cluster_type   NOT NULL,
    status                cluster_status NOT NULL DEFAULT 'DOWN',
    pg_minor_version      varchar        NOT NULL,
    bundle_version        varchar        NOT NULL,
    patroni_minor_version varchar,
    adbm_enabled          boolean        NOT NULL DEFAULT true,
    adbm_id               integer,
    registered_at         timestamp      NOT NULL,
    registered_by         varchar        NOT NULL,
    services_to_upgrade   cluster_component[]
);

-- A tree of actions: child rows point at their parent through parent_id.
CREATE TABLE action (
    id          uuid          PRIMARY KEY,
    parent_id   uuid          REFERENCES action (id),
    cluster_id  uuid          NOT NULL REFERENCES cluster (id),
    name        varchar       NOT NULL,
    type        action_type   NOT NULL,
    status      action_status NOT NULL,
    username    varchar,
    hostname    varchar,
    start_time  timestamp     NOT NULL,
    update_time timestamp,
    request     jsonb,
    result      jsonb,
    progress    double precision
);
CREATE INDEX action_cluster_id_idx ON action (cluster_id);
CREATE INDEX action_parent_id_idx  ON action (parent_id);
CREATE INDEX action_status_idx     ON action (status);

-- Column order matters: ClusterLockRecord(clusterId, lockType, actionId).
CREATE TABLE cluster_lock (
    cluster_id uuid              NOT NULL REFERENCES cluster (id),
    lock_type  cluster_lock_type NOT NULL,
    action_id  uuid              NOT NULL REFERENCES action (id),
    PRIMARY KEY (cluster_id, lock_type)
);

-- One row of settings edited through the API.
CREATE TABLE system_settings (
    id                 smallint PRIMARY KEY DEFAULT 1,
    min_pwd_len        integer  NOT NULL DEFAULT 8,
    max_pwd_len        integer  NOT NULL DEFAULT 72,
    ui_timezone        varchar  NOT NULL DEFAULT 'UTC',
    metrics_thresholds jsonb    NOT NULL DEFAULT '{}'::jsonb,
    action_timeout     varchar  NOT NULL DEFAULT 'PT60M'
);
INSERT INTO system_settings DEFAULT VALUES;
