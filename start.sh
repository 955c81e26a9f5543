#!/usr/bin/env bash
# Starts the app under Robolectric (see README): each line typed here, or read from a file with
# `bash start.sh < FILE`, is a user action. The app's log is printed as it goes. The start ends
# with `quit`, at the end of the input, or when the app exits.
cd "$(dirname "$0")" || exit 1
mkdir -p target && : > target/start-input.txt
exec 3<&0
{ while read -r line <&3; do echo "$line" >> target/start-input.txt; [ "$line" = quit ] && exit; done; echo quit >> target/start-input.txt; } &
reader=$!
mvn -q test -Dmaven.test.redirectTestOutputToFile=false -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.input="$PWD/target/start-input.txt" "$@" </dev/null
status=$?
kill $reader 2>/dev/null
exit $status
