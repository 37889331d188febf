#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved, puts their classes on the class path, links the app's and
# the AARs' resources with Debian's aapt (R classes + resource package) and writes the config that
# Robolectric reads. Run by Maven in generate-sources; the first argument is framework-res.apk.
set -euo pipefail
framework=$1
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
mkdir -p "$target/classes" "$target/test-aar-classes/com/android/tools" "$target/aar"

unpack() { # $1 aar, $2 class folder; prints the AAR's folder
    local aar=$1 out=$2 dir
    dir=$target/aar/$(basename "$aar" .aar)
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || true
        done
        if [ -d "$dir/res" ]; then
            # aapt v1 (API 29) can't read newer qualifiers and some newer value forms.
            find "$dir/res" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
            find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
                -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
                -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
                -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' \
                -e 's/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item type="fraction" name="\1">\2<\/item>/g' {} +
            for name in $(grep -rhoE '<item type="fraction" name="[^"]*"' "$dir/res" | cut -d'"' -f4); do
                grep -rl "@dimen/$name\b" "$dir/res" | xargs -r sed -i "s/@dimen\/$name\b/@fraction\/$name/g"
            done
        fi
        touch "$dir/.done"
    fi
    echo "$dir"
}

res_args=() packages=()
main=$(tr ':' ' ' < "$target/aars-main.txt")
for aar in $main; do
    dir=$(unpack "$aar" "$target/classes")
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in $(tr ':' ' ' < "$target/aars-test.txt"); do
    case " $main " in *" $aar "*) ;; *) unpack "$aar" "$target/test-aar-classes" > /dev/null ;; esac
done

mkdir -p "$target/generated-sources/aapt"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${res_args[@]}" -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/aapt" -F "$target/resources.ap_"

cat > "$target/test-aar-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.torvelio.hollywoodmovie.freemovies.maxflix
PROPS
echo "$(cat "$target/jars-compile.txt"):$target/classes" > "$target/compile-classpath.txt"
