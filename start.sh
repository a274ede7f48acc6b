#!/usr/bin/env bash
# Starts the AIS stand-in (RMI, localhost:1099), then the web application in
# Jetty on http://localhost:8080/ ; Ctrl-C stops both.
set -e
cd "$(dirname "$0")"
mvn -B -q compile
java -cp target/classes com.torvivex.service.applicationinteractionservice.server.AISServer &
AIS=$!
trap 'kill $AIS' EXIT
MAVEN_OPTS="-Djava.security.properties=src/main/config/jaas.security" mvn -B jetty:run
