#!/usr/bin/env bash
# Android build steps Maven has no plugin for.  Run by the pom (antrun, phase generate-sources)
# after maven-dependency-plugin has copied the AARs to target/aar/main (compile) and target/aar/test.
#   1. unzip each AAR (classes.jar, libs/*.jar, res/, AndroidManifest.xml) to target/aar/<set>/x/<name>/
#   2. merge the AARs' classes into target/classes (test AARs: target/test-classes), so that kotlinc,
#      javac and surefire/Robolectric all see them (Maven itself puts no AAR on a class path)
#   3. Debian aapt over src/main/res + every AAR's res/, linked against Debian's framework-res.apk:
#        target/generated-sources/aapt/<pkg>/R.java  for com.ramraid (all resources) and, via
#                                                    tools/lib-r.py, every AAR package (its R.txt names)
#        target/aapt/resources.ap_                   resource table, binary manifest and assets, for Robolectric
#   4. link the sources of the build into target/build-src: every file under src/main/java but the
#      first commit's files that tools/build-sources.txt marks with '-' (not in the build yet)
# Each step is skipped when its inputs did not change.
# Needs Debian packages aapt, android-framework-res, unzip, and python3 (tools/res-compat.py, tools/lib-r.py).
set -euo pipefail
cd "$(dirname "$0")/.."

FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
APP_RES=src/main/res
GEN=target/generated-sources/aapt
OUT=target/aapt

for tool in aapt unzip python3; do
  command -v "$tool" >/dev/null || { echo "android-prep.sh: '$tool' missing: apt-get install aapt android-framework-res unzip python3" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "android-prep.sh: $FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# unzip_ok: unzip exits 11 when a requested pattern (e.g. libs/*) is not in the archive
unzip_ok() {
  local rc=0 err; err=$(unzip -qo "$@" 2>&1) || rc=$?
  if [ $rc -ne 0 ] && [ $rc -ne 11 ]; then echo "$err" >&2; return $rc; fi
}

explode_and_merge() {   # $1 = main|test   $2 = class output dir
  local set=$1 classes=$2 dir=target/aar/$1
  mkdir -p "$dir" "$classes"
  local list; list=$(cd "$dir" && ls -1 *.aar 2>/dev/null | LC_ALL=C sort || true)
  if [ -f "$dir/.merged" ] && [ "$list" = "$(cat "$dir/.merged")" ] \
     && [ -z "$(find "$0" tools/res-compat.py -newer "$dir/.merged" -print -quit)" ]; then return; fi
  # the AAR set changed (or first build): start from clean class dirs
  rm -rf "$dir/x" "$classes"
  mkdir -p "$dir/x" "$classes"
  local aar name
  for aar in $list; do
    name=${aar%.aar}
    unzip_ok "$dir/$aar" classes.jar 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$dir/x/$name"
    for jar in "$dir/x/$name/classes.jar" "$dir/x/$name"/libs/*.jar; do
      [ -f "$jar" ] && unzip_ok "$jar" -x 'META-INF/MANIFEST.MF' -d "$classes"
    done
  done
  if [ "$set" = main ]; then
    # AAPT2-era resources -> what Debian's aapt (AAPT1, API 29) accepts
    python3 tools/res-compat.py "$FRAMEWORK" "$dir"/x/*/res
  fi
  printf '%s' "$list" > "$dir/.merged"
  echo "android-prep.sh: $(wc -w <<<"$list") $set AARs merged into $classes"
}

explode_and_merge main target/classes
explode_and_merge test target/test-classes

# ---- the build's sources: src/main/java less the files tools/build-sources.txt leaves out
rm -rf target/build-src
mkdir -p target/build-src
(cd src/main/java && find . -type f | sed 's#^\./##') | LC_ALL=C sort \
  | comm -23 - <(sed -n 's/^- //p' tools/build-sources.txt | LC_ALL=C sort) \
  | while read -r f; do
      mkdir -p "target/build-src/$(dirname "$f")"
      ln -s "$PWD/src/main/java/$f" "target/build-src/$f"
    done

# ---- aapt: R.java + resources.ap_
stamp=$OUT/.stamp
if [ -f "$stamp" ] && [ -d "$GEN" ] \
   && [ -z "$(find "$MANIFEST" "$APP_RES" src/main/assets target/aar/main/.merged "$0" tools/lib-r.py -newer "$stamp" -print -quit)" ]; then
  exit 0
fi
res_args=()
for dir in target/aar/main/x/*/; do
  [ -d "${dir}res" ] && res_args+=(-S "${dir}res")
done

rm -rf "$GEN" "$OUT"
mkdir -p "$GEN" "$OUT"
# -S order is priority: the app's res first, then the libraries' (--auto-add-overlay adds theirs).
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$APP_RES" "${res_args[@]}" -A src/main/assets \
  -I "$FRAMEWORK" \
  -J "$GEN" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"
# R for each library package: only the names in the AAR's R.txt, with the ids aapt just gave
python3 tools/lib-r.py "$OUT/R.txt" "$GEN" com.ramraid target/aar/main/x/*/
touch "$stamp"
echo "android-prep.sh: aapt wrote $OUT/resources.ap_ and R.java for com.ramraid"
