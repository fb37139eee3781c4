#!/usr/bin/env bash
# Starts the app as it runs here: the stand-in ETH mensa service on localhost, serving
# stubs/menus.json with its first date moved to today, then MainActivity under Robolectric
# (stubs/AppHost.kt), which prints the texts of the main screen once the menus are shown.
set -e
cd "$(dirname "$0")/.."
port=${PORT:-8765}
mkdir -p target
sed "s/2026-12-16/$(date +%F)/" stubs/menus.json > target/menus-today.json
python3 stubs/eth_mensa_service.py target/menus-today.json "$port" &
stub=$!
trap 'kill $stub' EXIT
mvn -q -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Dmensa.baseUrl="http://127.0.0.1:$port"
