#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class path (target/classes), and links their res/ with the app's res/ and assets/ through
# Debian's aapt into the resource package ($1) and the R classes (target/generated-sources/r).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar
mkdir -p target/classes target/generated-sources/r
res=()
packages=()
for aar in "$out"/*.aar; do
	dir="$out/$(basename "$aar" .aar)"
	rm -rf "$dir"
	unzip -qo "$aar" -d "$dir"
	if [ -f "$dir/classes.jar" ]; then
		unzip -qo "$dir/classes.jar" -d target/classes
	fi
	if [ -d "$dir/res" ]; then
		res+=(-S "$dir/res")
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
	fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
	-M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk \
	-F "$1" -J target/generated-sources/r --extra-packages "$extra"
