#!/usr/bin/env bash
# The Android build steps that Maven has no plugin for (no Android SDK or Gradle here; see README):
# unpack the AARs onto the class path, link the resources with Debian's aapt keeping the ids of the
# committed R.java, write the libraries' R classes and tell Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar

# 1. AARs: classes (and bundled jars) into the one class path directory of their scope.
for aar in $T/test-aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  [ -d "$dir" ] && continue
  mkdir -p "$dir" && (cd "$dir" && jar -xf "../../../$aar")
  out=$T/test-classes
  [ -f "$T/aars/$name.aar" ] && out=$T/classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd $out && jar -xf "../../$jar")
  done
done

# 2. Resources aapt v1 can read: library XML rewritten, app res plus public.xml pinning R.java's ids.
rm -rf $T/res && mkdir -p $T/res/app
cp -r src/main/res/. $T/res/app/
libres=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  [ -d "$T/aar/$name/res" ] || continue
  cp -r "$T/aar/$name/res" "$T/res/$name"
  libres+=(-S "$T/res/$name")
done
perl -0777 -i -pe '
  BEGIN { for (glob("target/res/*/values*/*.xml")) { local $/; open my $f, "<", $_; my $x = <$f>;
    $m{$1} = $2 while $x =~ m{<macro name="([^"]+)">([^<]*)</macro>}g } }
  1 while s{\@macro/([\w.]+)}{$m{$1}}g;
  s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
  s{<id name=}{<item type="id" name=}g;
  s{(<attr\b[^>]*)}{ my $a = $1; $a =~ s/\s+format="[^"]*"// if $a =~ /name="android:/; $a }ge;
  s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" name="$1">$2</item>}g;
  s{"\@id/}{"\@+id/}g if $ARGV !~ m{/values[^/]*/};
' $(find $T/res -name '*.xml' ! -path "$T/res/app/*")

jar --create --no-compress --no-manifest --file $T/fw.apk -C $T/framework .
link() {
  aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
    -M src/main/AndroidManifest.xml -I $T/fw.apk -S $T/res/app "${libres[@]}" \
    -J $T/aapt-r --output-text-symbols $T/aapt-r -F $T/resources.ap_ "$@"
}
mkdir -p $T/aapt-r
# A first link tells which R.java names are defined; only those are pinned (an undefined public
# entry is an error).
link >/dev/null
awk -v defined=$T/aapt-r/R.txt '
  BEGIN { while ((getline l < defined) > 0) { split(l, p, " "); have[p[2] " " p[3]] = 1 }
          print "<resources>" }
  /static final class/ { type = $5 }
  /public static int / { name = $4; id = $6; sub(/;/, "", id)
    res = name; if (type == "style") gsub(/_/, ".", res)
    if (type == "id") print "  <item type=\"id\" name=\"" res "\"/>"
    else if (!have[type " " name]) next
    print "  <public type=\"" type "\" name=\"" res "\" id=\"" id "\"/>" }
  END { print "</resources>" }' src/main/java/com/priralio/certigsi/R.java > $T/res/app/values/public.xml
link

# 3. Each library's R class, from its R.txt names and the linked ids.
perl -e '
  open my $f, "<", "target/aapt-r/R.txt"; while (<$f>) { /^(\S+) (\S+) (\S+) (.*)$/ and $id{"$2 $3"} = [$1, $4] }
  for my $dir (glob("target/aar/*")) {
    next unless -s "$dir/R.txt";
    open my $m, "<", "$dir/AndroidManifest.xml"; local $/; my ($pkg) = <$m> =~ /package="([^"]+)"/;
    open my $r, "<", "$dir/R.txt"; for (split /\n/, <$r>) {
      my (undef, $type, $name) = split / /; my $v = $id{"$type $name"} or next;
      $fields{$pkg}{$type}{$name} = $v->[0] eq "int[]" ? "int[] $name = $v->[1]" : "int $name = $v->[1]";
    }
  }
  for my $pkg (keys %fields) {
    (my $path = "target/generated-sources/r/$pkg") =~ s{\.}{/}g; system("mkdir", "-p", $path);
    open my $o, ">", "$path/R.java";
    print $o "package $pkg;\npublic final class R {\n";
    for my $type (sort keys %{$fields{$pkg}}) {
      print $o "  public static final class $type {\n";
      print $o "    public static $_;\n" for map { $fields{$pkg}{$type}{$_} } sort keys %{$fields{$pkg}{$type}};
      print $o "  }\n";
    }
    print $o "}\n";
  }'

# 4. Robolectric finds the linked resources through this file on the test class path.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.priralio.certigsi
EOF
