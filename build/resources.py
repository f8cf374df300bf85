#!/usr/bin/env python3
"""Makes R and the resource package with Debian's aapt.

The app's res comes first; the res folders of the AARs (unpacked by aars.py) follow as overlays,
each copied with the rewrites aapt v1 needs. aapt writes com.meizu.store.R and R.txt; each
library package gets an R of its own with the symbols its R.txt lists, at the app's values.
Robolectric finds the package through com/android/tools/test_config.properties.
Usage: resources.py ROOT LIBS_TARGET TARGET"""
import os, re, shutil, subprocess, sys

root, libs, target = sys.argv[1:4]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
aars = os.path.join(libs, 'aars')
work = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')
apk = os.path.join(target, 'resources.ap_')
shutil.rmtree(work, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)


def rewrite_values(text, forward_ids):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return text


libraries = []
for name in sorted(n for n in os.listdir(aars) if not n.startswith('.')):
    res = os.path.join(aars, name, 'res')
    manifest = os.path.join(aars, name, 'AndroidManifest.xml')
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    rtxt = os.path.join(aars, name, 'R.txt')
    if os.path.exists(rtxt) and os.path.getsize(rtxt):
        libraries.append((package, rtxt))
    if not os.path.isdir(res):
        continue
    out = os.path.join(work, name)
    ids = set()
    for folder, _, files in os.walk(res):
        for f in files:
            src = os.path.join(folder, f)
            dst = os.path.join(out, os.path.relpath(src, res))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if f.endswith('.xml'):
                text = open(src, encoding='utf-8').read()
                ids.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', text))
                if os.path.basename(folder).startswith('values'):
                    text = rewrite_values(text, ids)
                open(dst, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(src, dst)
    if ids:
        os.makedirs(os.path.join(out, 'values'), exist_ok=True)
        with open(os.path.join(out, 'values', 'forward_ids.xml'), 'w') as f:
            f.write('<resources>\n%s</resources>\n' % ''.join(
                '  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))

cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(root, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
       '-S', os.path.join(root, 'src/main/res')]
for name in sorted(os.listdir(work)):
    cmd += ['-S', os.path.join(work, name)]
cmd += ['-J', gen, '--output-text-symbols', target, '-F', apk]
subprocess.run(cmd, check=True)

# One R a library package, with the symbols that the library's R.txt names, at the app's values.
values = {}
for line in open(os.path.join(target, 'R.txt')):
    kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
    values[(rtype, name)] = (kind, value)
for package, rtxt in libraries:
    if package == 'com.meizu.store':
        continue
    types = {}
    for line in open(rtxt):
        kind, rtype, name, _ = line.rstrip('\n').split(' ', 3)
        if (rtype, name) in values:
            kind, value = values[(rtype, name)]
            types.setdefault(rtype, []).append((kind, name, value))
    lines = ['package %s;' % package, 'public final class R {']
    for rtype, fields in sorted(types.items()):
        lines.append('  public static final class %s {' % rtype)
        for kind, name, value in fields:
            if kind == 'int[]':
                value = 'new int[] ' + value
            lines.append('    public static %s %s = %s;' % (kind, name, value))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, 'R.java'), 'w').write('\n'.join(lines) + '\n')

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\n' % os.path.abspath(apk))
