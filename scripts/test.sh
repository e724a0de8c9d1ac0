#!/usr/bin/env bash
# Builds everything and runs all tests: makes sure the local PostgreSQL 15 is installed and running,
# creates the adpgc user and database when missing, then runs `mvn -B verify`.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v pg_ctlcluster >/dev/null 2>&1 || ! pg_lsclusters 2>/dev/null | grep -q '^15 *main'; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
fi
pg_lsclusters | grep -q '^15 *main *5432 *online' || pg_ctlcluster 15 main start

psql_admin() { su postgres -c "psql -v ON_ERROR_STOP=1 -tAc \"$1\""; }
[ "$(psql_admin "SELECT 1 FROM pg_roles WHERE rolname = 'adpgc'")" = 1 ] \
    || psql_admin "CREATE ROLE adpgc LOGIN PASSWORD 'adpgc'"
[ "$(psql_admin "SELECT 1 FROM pg_database WHERE datname = 'adpgc'")" = 1 ] \
    || psql_admin "CREATE DATABASE adpgc OWNER adpgc"

mvn -B verify "$@"
