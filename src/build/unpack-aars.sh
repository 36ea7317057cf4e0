#!/usr/bin/env bash
# Unzips each AAR copied to <target>/aar-files into <target>/aar/<name>/ and merges its
# classes.jar (and libs/*.jar) into <target>/classes, so javac, surefire and exec see them.
set -euo pipefail
target=$1
mkdir -p "$target/aar" "$target/classes"
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir="$target/aar/$name"
  [ -f "$dir.done" ] && [ "$dir.done" -nt "$f" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$f" -d "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$target/classes" -x 'META-INF/*'
  done
  touch "$dir.done"
done
