#!/usr/bin/env bash
# Starts the app under Robolectric (see README): each line typed here, or read from a file with
# `bash start.sh < FILE`, is a user action. The app's log is printed as it goes.
cd "$(dirname "$0")" || exit 1
mkdir -p target && : > target/start-input.txt
mvn -q test -Dmaven.test.redirectTestOutputToFile=false -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.input="$PWD/target/start-input.txt" "$@" &
pid=$!
while read -r line; do echo "$line" >> target/start-input.txt; done
echo quit >> target/start-input.txt
wait $pid
