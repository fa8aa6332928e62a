#!/usr/bin/env bash
# Runs in generate-sources (called by exec-maven-plugin):
#  1. explodes every AAR copied by maven-dependency-plugin, normalizes its res/ for aapt v1,
#     extracts classes.jar (+ libs/*.jar) into target/classes (main AARs)
#     and target/test-classes (test-only AARs, e.g. androidx.test:monitor)
#  2. runs Debian's aapt over app res + every AAR's res -> R.java for the app and every
#     library package, and a resource apk (.ap_) that Robolectric loads
set -euo pipefail
TARGET="$1"            # ${project.build.directory}
FRAMEWORK="$2"         # /usr/share/android-framework-res/framework-res.apk
BASEDIR="$(cd "$(dirname "$0")/.." && pwd)"
AARS_MAIN="$TARGET/aars/main"
AARS_TEST="$TARGET/aars/test"
OUT="$TARGET/android"
GEN="$TARGET/generated-sources/r"
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$OUT" "$GEN" "$TARGET/native"

extract_jars() { # $1 = exploded root, $2 = destination classes dir
  local root="$1/exploded" dest="$2"
  [ -d "$root" ] || return 0
  local stamp="$dest/.aar-classes.stamp"
  # skip when nothing changed since the last extraction
  if [ -f "$stamp" ] && [ -z "$(find "$root" -name '*.jar' -newer "$stamp" -print -quit)" ]; then return 0; fi
  find "$root" \( -path '*/classes.jar' -o -path '*/libs/*.jar' \) -print0 | sort -z |
    while IFS= read -r -d '' jar; do
      unzip -qo "$jar" -d "$dest"
    done
  rm -f "$dest/module-info.class" "$dest"/META-INF/*.SF "$dest"/META-INF/*.RSA "$dest"/META-INF/*.DSA
  touch "$stamp"
}
# aapt (v1) cannot read two things aapt2-era AARs contain; rewrite them in the exploded copy:
#  - <id name="x"/>                      -> <item type="id" name="x"/>   (lifecycle 2.3, savedstate 1.1)
#  - <attr format=".." name="android:x"/> -> <attr name="android:x"/>     (constraintlayout 2.x)
#  - ="@id/x" -> ="@+id/x" in layouts etc.                              (material 1.4)
normalize_res() {
  local f
  find "$1" -path '*/res/values*' -name '*.xml' -print0 | while IFS= read -r -d '' f; do
    if grep -qE '<id |format="[^"]*" name="android:|name="android:[^"]*" format=' "$f"; then
      sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' "$f"
    fi
  done
  #  - forward references "@id/x" to ids declared later with @+id (aapt2 allows it; aapt1 does not)
  find "$1" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' \
    -exec grep -q '"@id/' {} \; -exec sed -i 's#="@id/#="@+id/#g' {} \;
}
# explode each copied .aar into target/aars/<main|test>/exploded/<groupId.artifactId>/
explode() { # $1 = dir holding *.aar
  local root="$1"
  [ -d "$root" ] || return 0
  for aar in "$root"/*.aar; do
    [ -e "$aar" ] || continue
    local d="$root/exploded/$(basename "$aar" .aar)"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      [ -d "$d/res" ] && normalize_res "$d"
      touch "$d"
    fi
  done
}
explode "$AARS_MAIN"
explode "$AARS_TEST"
extract_jars "$AARS_MAIN" "$TARGET/classes"
extract_jars "$AARS_TEST" "$TARGET/test-classes"

# ---- aapt ----
RES_ARGS=(-S "$BASEDIR/src/main/res")       # app first: earlier -S wins
PKGS=()
for d in "$AARS_MAIN"/exploded/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    # library package name -> R class to generate (only for libraries that have resources or R.txt)
    if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && PKGS+=("$p")
    fi
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx 'com.meldelio.ym' | paste -sd: -)

cp "$BASEDIR/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
rm -rf "$OUT/app.ap_" "$OUT/r-tmp"; mkdir -p "$OUT/r-tmp"

aapt package -f -m --auto-add-overlay \
  -M "$OUT/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" \
  -J "$OUT/r-tmp" \
  --extra-packages "$EXTRA" \
  --no-version-vectors \
  -F "$OUT/app.ap_"

# copy R.java files only when their content changed, so javac's stale-source check can skip them
( cd "$OUT/r-tmp" && find . -name R.java ) | while read -r f; do
  if ! cmp -s "$OUT/r-tmp/$f" "$GEN/$f"; then mkdir -p "$GEN/$(dirname "$f")"; cp "$OUT/r-tmp/$f" "$GEN/$f"; fi
done
