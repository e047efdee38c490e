#!/usr/bin/env bash
# Installs MariaDB when it is missing, starts it, and loads database ehr: its user, schema and seed rows.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! dpkg-query -W -f='${Status}' mariadb-server 2>/dev/null | grep -q 'ok installed'; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mysqladmin ping --silent >/dev/null 2>&1; then
	service mariadb start
fi
mysql < src/main/resources/db/schema.sql
echo "database ehr ready"
