#!/bin/bash
# Resource step of the Maven build: unpacks the AARs that Maven copied to target/aars, puts their
# classes on the class paths, runs Debian's aapt to make R and the resource package that
# Robolectric reads, and writes Robolectric's test_config.properties.
# Arguments: project base directory, build directory, extra R packages (colon-separated).
set -e
base="$1"; build="$2"; extra="$3"
fw="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  echo "aapt-gen: needs aapt and $fw (apt-get install aapt android-framework-res)" >&2; exit 1
fi
manifest="$base/src/main/AndroidManifest.xml"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)

res_dirs=(-S "$base/src/main/res")
pkgs="$extra"
for scope in main test; do
  dest="$build/classes"; [ "$scope" = test ] && dest="$build/test-classes"
  mkdir -p "$dest"
  for aar in "$build"/aars/$scope/*.aar; do
    [ -f "$aar" ] || continue
    d="${aar%.aar}/"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"; fi
    for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x "META-INF/*" >/dev/null; done
    if [ "$scope" = main ]; then
      if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then res_dirs+=(-S "${d}res"); fi
      if { [ -s "$d"R.txt ] || [ -d "$d"res ]; } && [ -f "$d"AndroidManifest.xml ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
        [ -n "$p" ] && pkgs="$pkgs:$p"
      fi
    fi
  done
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$build/generated-sources/r"; mkdir -p "$build/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$manifest" "${res_dirs[@]}" "${assets[@]}" -I "$fw" \
  -J "$build/generated-sources/r" --extra-packages "$pkgs" -F "$build/resources.ap_"

cfg="$build/generated-test-resources/com/android/tools"
mkdir -p "$cfg"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$manifest" "$build/resources.ap_" "$app_pkg" > "$cfg/test_config.properties"
