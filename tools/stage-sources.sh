#!/usr/bin/env bash
# Copies the app sources into the directory the compilers read, leaving out the excluded paths
# (files or folders relative to the source root): first-commit files that are not in the build.
# usage: stage-sources.sh <source root> <staging dir> [excluded path ...]
set -euo pipefail
SRC=$1; DST=$2; shift 2
rm -rf "$DST"; mkdir -p "$DST"; cp -r "$SRC/." "$DST/"
for p in "$@"; do
  [ -e "$SRC/$p" ] || { echo "stage-sources: excluded path $p does not exist" >&2; exit 1; }
  rm -rf "${DST:?}/$p"
done
echo "stage-sources: $(find "$DST" -type f | wc -l) source files staged, $# paths excluded"
