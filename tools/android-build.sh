#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by maven-antrun in generate-sources:
# unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class path, links the app's and the libraries' resources with Debian's aapt into R classes and
# target/resources.ap_, and writes the test config Robolectric reads.
# Usage: tools/android-build.sh <framework-res.apk> <jarjar class path>
set -euo pipefail
ANDROID_JAR=$1
JARJAR_CP=$2
APP_PACKAGE=br.org.valdevan.novateens
T=target
GEN=$T/generated-sources/aapt
rm -rf "$T/aar/x" "$GEN"
mkdir -p "$T/aar/x" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# Pre-AndroidX libraries (betterspinner, materialedittext) are moved onto the AndroidX names.
cat > "$T/aar/jarjar-rules.txt" <<'EOF'
rule android.support.v4.content.ContextCompat androidx.core.content.ContextCompat
rule android.support.annotation.** androidx.annotation.@1
EOF

RES_ARGS=()
for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/x/$name
  unzip -q -o "$aar" -d "$dir"
  case "$aar" in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    if unzip -p "$jar" | grep -aE 'android/support/(annotation|v4/content/ContextCompat)' > /dev/null; then
      java -cp "$JARJAR_CP" org.pantsbuild.jarjar.Main process "$T/aar/jarjar-rules.txt" "$jar" "$jar.jarjar"
      mv "$jar.jarjar" "$jar"
    fi
    unzip -q -o "$jar" -x 'META-INF/*' -d "$out"
  done
  if [ -d "$dir/res" ] && [ "$out" = "$T/classes" ]; then
    # aapt 1 reads neither <id name=".."/>, nor a format on a redeclared android: attr, nor
    # references to ids that no values file declares.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$dir/res")
  fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$ANDROID_JAR" -S src/main/res "${RES_ARGS[@]}" \
  -J "$GEN" --output-text-symbols "$T" -F "$T/resources.ap_"

# The app keeps its own Manifest class; the library R classes extend the app's R types, so those
# lose their final modifier.
rm -f "$GEN/${APP_PACKAGE//.//}/Manifest.java"
sed -i 's/public static final class /public static class /' "$GEN/${APP_PACKAGE//.//}/R.java"
types=$(grep -o 'public static class [a-z_]*' "$GEN/${APP_PACKAGE//.//}/R.java" | awk '{print $4}')
for manifest in "$T"/aar/x/*/AndroidManifest.xml; do
  [ -f "$(dirname "$manifest")/R.txt" ] || continue
  package=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)
  file=$GEN/${package//.//}/R.java
  [ -f "$file" ] && continue
  mkdir -p "$(dirname "$file")"
  {
    echo "package $package;"
    echo "public final class R {"
    for type in $types; do
      echo "    public static class $type extends $APP_PACKAGE.R.$type {}"
    done
    echo "}"
  } > "$file"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
